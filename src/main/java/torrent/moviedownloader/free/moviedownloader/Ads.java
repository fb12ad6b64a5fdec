/*
 * Shows a full-screen ad on every second call and falls back through three ad networks when one
 * fails. The static AdsCount toggle decides whether a call shows anything. The Google interstitial
 * is tried first, its load failure hands over to loadFacebookFullAd, and a Facebook error hands
 * over to StartApp. Each ad is shown from its own loaded callback as soon as it arrives, so the
 * caller never waits for a result.
 */
package torrent.moviedownloader.free.moviedownloader;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;

import movie.downloader.free.R;

public class Ads {

    public static final String FB_BANNER = "YOUR_FB_BANNER_PLACEMENT_ID";
    public static final String FB_INTERSTITIAL = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    public static final String TestDeviceFB = "YOUR_FB_TEST_DEVICE_ID";

    /**
     * Flips between 0 and 1 and starts at 0, so calls 1, 2, 3, 4 show an ad only on calls 2 and 4;
     * shared by every caller in the process.
     */
    public static int AdsCount;

    public static void ShowInterstitialAds(final Context context) {

        // The reset to 0 below sits outside the online check, so an offline second call still uses
        // up its turn and shows nothing.
        if (AdsCount == 1) {
            if (Constants.isOnline(context)) {

                // A new ad object is built for each showing call and stays reachable only through
                // the listener that refers to it.
                final InterstitialAd mInterstitialAd = new InterstitialAd(context);
                mInterstitialAd.setAdUnitId(context.getResources().getString(R.string.google_interstitial2));
                mInterstitialAd.loadAd(new AdRequest.Builder()
                        .addTestDevice(context.getString(R.string.testDeviceID)).build());
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        Log.d("MyLog", "show : new ");
                        // Checks isLoaded again before showing, inside the loaded callback.
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // The second step of the chain: a Google failure of any error code moves
                        // on to the Facebook interstitial.
                        loadFacebookFullAd(context);
                        Log.d("MyLog", "errorCode : new " + errorCode);

                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });
            }
            AdsCount = 0;
        } else {
            AdsCount = 1;
        }
    }


    /**
     * Public, so it can also be called directly to skip the Google step and the every-other-call
     * toggle. It registers the test device, loads the ad, shows it from onAdLoaded, and falls to
     * StartApp from onError.
     */
    public static void loadFacebookFullAd(final Context context) {
        AdSettings.addTestDevice(TestDeviceFB);
        final com.facebook.ads.InterstitialAd fbInterstitialAd = new com.facebook.ads.InterstitialAd(context, FB_INTERSTITIAL);
        // Set listeners for the Interstitial Ad
        fbInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("Facebook", "Ad failed to load");
                // The last step of the chain; a StartApp failure has no further fallback here.
                showStartAppAd(context);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                fbInterstitialAd.show();
                Log.e("Facebook", "Ad Loaded successfully");

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });
        fbInterstitialAd.loadAd();
    }

    private static void showStartAppAd(final Context context) {
        StartAppAd.showAd(context);
    }


}
