/*
 * Tests the search screen. The button opens SearchResultActivity with the text under the extra
 * name. Empty text is refused with an inline error, and an offline device is refused with a toast.
 * The up arrow closes the screen, and typing fetches suggestions from SearchServer.
 */
package torrent.moviedownloader.free.moviedownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import movie.downloader.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import searchserver.SearchServer;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * JUnit makes a new test instance for each method, so each test gets a fresh, resumed
     * activity.
     */
    SearchActivity activity = Robolectric.setupActivity(SearchActivity.class);

    @Test
    public void queryOpensResultsWithIt() {
        assertEquals("Search Torrent", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        activity.etSearch.setText("big buck");
        Launch.pressSearch(activity);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("big buck", opened.getStringExtra("name"));
    }

    @Test
    public void emptyQueryGetsInlineErrorAndOfflineAToast() {
        Launch.pressSearch(activity);
        assertEquals("Please Enter Some KeyWords", activity.etSearch.getError().toString());
        // Dropping the active network makes Constants.isOnline false for the second press.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.etSearch.setText("big buck");
        Launch.pressSearch(activity);
        assertEquals("Please Enable Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void upArrowCloses() {
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    /**
     * Compares by identity and waits until a new adapter object replaces the old one, which means
     * a suggestion reply has arrived; if none comes within five seconds, the old suggestions are
     * returned.
     */
    List<Object> type(String input) throws InterruptedException {
        ListAdapter before = activity.etSearch.getAdapter();
        activity.etSearch.setText(input);
        Launch.await(() -> activity.etSearch.getAdapter() != before);
        return Launch.suggestions(activity);
    }

    @Test
    public void suggestionsPileUpOnceEachAndStartAfreshAtThree() throws Exception {
        // Suggestions are fetched over http, so the server must be running first.
        SearchServer.start();
        List<Object> bunny = Arrays.asList("Big Buck Bunny (2008) 1080p", "Big Buck Bunny (2008) 720p");
        assertEquals(bunny, type("big b"));
        assertEquals(bunny, type("big bu"));
        assertEquals(Arrays.asList(bunny.get(0), bunny.get(1), "Sintel (2010) 1080p"), type("sintel"));
        assertEquals(Arrays.asList("Sintel (2010) 1080p"), type("sin"));
    }
}
