/*
 * Drives the real screens in order. The manifest's launcher activity is built and printed; then,
 * if a query is given, its text is typed, suggestions are awaited, the search button is pressed,
 * and the results screen that was started is built and printed. The static helpers print,
 * suggestions, pressSearch, results and await are shared with the other activity tests, so those
 * tests rely on the same layout assumptions and time limit.
 */
package torrent.moviedownloader.free.moviedownloader;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import searchserver.SearchServer;

/**
 * Starts the app as the Android launcher does, Robolectric standing in for Android, with the search
 * server stand-in: mvn test -Dtest=Launch [-Dquery="big buck"]. Prints what the screens show.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        SearchServer.start();
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("== " + launcher.getComponent().getClassName());
        // asSubclass throws ClassCastException if the launcher activity is not a SearchActivity;
        // setup() runs create, start and resume.
        SearchActivity search = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                .asSubclass(SearchActivity.class), launcher).setup().get();
        print(search.getWindow().getDecorView());
        String query = System.getProperty("query");
        if (query != null) {
            search.etSearch.setText(query);
            await(() -> search.etSearch.getAdapter() != null);
            System.out.println("suggestions: " + suggestions(search));
            pressSearch(search);
            // Null when the search was refused, for example for empty text or no network; the
            // toast and error line below then shows why.
            Intent next = shadowOf(search).getNextStartedActivity();
            if (next != null) {
                System.out.println("== " + next.getComponent().getClassName());
                print(results(next).getWindow().getDecorView());
            }
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast() + ", error: " + search.etSearch.getError());
        }
    }

    /**
     * Walks the tree depth first. A view that is not VISIBLE prints nothing and hides its whole
     * subtree, because the loop condition also stops on it. Buttons are TextViews, so their labels
     * print too.
     */
    static void print(View view) {
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        for (int i = 0; view.getVisibility() == View.VISIBLE && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }

    static List<Object> suggestions(SearchActivity search) {
        List<Object> items = new ArrayList<Object>();
        // A null adapter, meaning no suggestion reply yet, gives an empty list.
        for (int i = 0; search.etSearch.getAdapter() != null && i < search.etSearch.getAdapter().getCount(); i++) {
            items.add(search.etSearch.getAdapter().getItem(i));
        }
        return items;
    }

    /** Presses the button below etSearch. */
    static void pressSearch(SearchActivity search) {
        // Assumes the button comes directly after etSearch in the same parent; if the layout moves
        // it, this clicks the wrong view or throws.
        ViewGroup form = (ViewGroup) search.etSearch.getParent();
        form.getChildAt(form.indexOfChild(search.etSearch) + 1).performClick();
    }

    /** Opens SearchResultActivity and waits until it shows rows or no data, or closes. */
    static SearchResultActivity results(Intent intent) throws InterruptedException {
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        await(() -> result.isFinishing() || result.recyclerMovie.getChildCount() > 0
                || result.layoutNoData.getVisibility() == View.VISIBLE);
        return result;
    }

    /** Lets the main looper run until done, or for five seconds at most. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // idleFor advances Robolectric's clock and runs main-looper tasks that are due, while the
        // sleep gives real background threads time to work; 100 rounds of 50 ms make the five
        // seconds. On timeout it returns quietly, so callers must check the outcome themselves.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}
