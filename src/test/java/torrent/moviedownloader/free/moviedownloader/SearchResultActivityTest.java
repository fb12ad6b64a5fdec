/*
 * Tests the results screen against SearchServer. A query that matches torrents gives rows, one
 * that matches none shows the no-data view, and a missing name extra gives a toast and closes the
 * screen. Destroying the screen while it loads leaves no dialog showing.
 */
package torrent.moviedownloader.free.moviedownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import movie.downloader.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import searchserver.SearchServer;

@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {

    @Test
    public void matchesAreRowsElseNoData() throws Exception {
        SearchServer.start();
        // Both Big Buck Bunny torrents hold the words big and buck, so the search gives two rows.
        SearchResultActivity activity = Launch.results(new Intent().putExtra("name", "big buck"));
        assertEquals(2, activity.recyclerMovie.getAdapter().getItemCount());
        TextView row = activity.recyclerMovie.getChildAt(1).findViewById(R.id.tvSize);
        assertEquals("185 MB", row.getText().toString());
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());

        // Every word must appear in the same name, and no name holds both buck and sintel, so
        // nothing matches.
        activity = Launch.results(new Intent().putExtra("name", "big buck sintel"));
        assertEquals(View.VISIBLE, activity.layoutNoData.getVisibility());
        assertEquals(View.GONE, activity.recyclerMovie.getVisibility());

        // Closed while loading: the dialog goes with the screen.
        Robolectric.buildActivity(SearchResultActivity.class, new Intent().putExtra("name", "sintel")).create().destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void missingNameToastsAndCloses() throws Exception {
        // Without the name extra the screen finishes at once, so results() returns without waiting
        // out its time limit.
        assertTrue(Launch.results(new Intent()).isFinishing());
        assertEquals("Something went wrong, Please try again later", ShadowToast.getTextOfLatestToast());
    }
}
