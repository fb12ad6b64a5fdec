/*
 * Reports whether the device has an active network by asking the ConnectivityManager system
 * service, which it reaches through the given Context.
 */
package torrent.moviedownloader.free.moviedownloader;

import android.content.Context;
import android.net.ConnectivityManager;

public class Constants {

    /**
     * True only when an active network exists; this does not check that the internet is reachable.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return (cm.getActiveNetworkInfo() != null);
    }
}
