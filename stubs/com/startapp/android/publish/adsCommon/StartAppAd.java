// Stand-in for StartApp's ad SDK (not served here): it only logs that it shows an ad.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    public static void showAd(Context context) {
        Log.i("StartApp", "Showing an ad");
    }
}
