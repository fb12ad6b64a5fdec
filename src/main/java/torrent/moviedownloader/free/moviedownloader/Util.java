package torrent.moviedownloader.free.moviedownloader;

import android.content.Context;
import android.net.ConnectivityManager;

public class Util {

    /**
     * True only when an active network exists; this does not check that the internet is reachable.
     */
    public static boolean Constants_network(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return (cm.getActiveNetworkInfo() != null);
    }
}
