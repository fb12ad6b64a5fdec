// Stand-in for Facebook Audience Network's interstitial (the SDK is not served here). There is no ad
// server, so it behaves as a device that cannot reach one: every load reports an error later.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(this, new AdError()));
    }

    /**
     * Does nothing here; the SDK displays the loaded interstitial.
     */
    public void show() {
    }
}
