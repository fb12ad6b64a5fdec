// Stand-in for Google Mobile Ads' interstitial (the SDK is not served here). There is no ad server,
// so it behaves as a device that cannot reach one: every load fails later with a network error.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // 2 is the SDK's network error code.
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(2));
    }

    /**
     * Always false here; the SDK returns true once a load has succeeded.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
