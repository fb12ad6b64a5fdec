/*
 * Checks the ad rotation of Ads.ShowInterstitialAds through the log lines it leaves. The stubbed
 * Google and Facebook interstitials both fail to load, so a call that shows ads logs both failures
 * and then StartApp.
 */
package torrent.moviedownloader.free.moviedownloader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    Context context = RuntimeEnvironment.getApplication();

    /**
     * The stubs post their failure callbacks to the main looper, so the looper is idled before the
     * log is read; lines with other tags are dropped.
     */
    List<String> adCall() {
        ShadowLog.clear();
        Ads.ShowInterstitialAds(context);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> steps = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (Arrays.asList("MyLog", "Facebook", "StartApp").contains(item.tag)) {
                steps.add(item.tag + ": " + item.msg);
            }
        }
        return steps;
    }

    @Test
    public void everySecondOnlineCallRunsGoogleThenFacebookThenStartApp() {
        // AdsCount is static and outlives a single test, so it is reset to make the first call
        // predictable.
        Ads.AdsCount = 0;
        assertEquals(Arrays.asList(), adCall());
        assertEquals(Arrays.asList("MyLog: errorCode : new 2", "Facebook: Ad failed to load", "StartApp: Showing an ad"),
                adCall());
        adCall();
        // With no active network, Constants.isOnline returns false.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(Arrays.asList(), adCall());
        assertEquals(0, Ads.AdsCount);
    }
}
