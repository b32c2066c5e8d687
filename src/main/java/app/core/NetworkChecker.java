/*
 * Checks connectivity through the system connectivity service, which is looked up once when the
 * checker is built.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChecker {
    private final ConnectivityManager connectivityManager;

    public NetworkChecker(Context context) {
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean isOnline() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // No active network yields null and counts as offline, while a network that is still
        // connecting already counts as online.
        return info != null && info.isConnectedOrConnecting();
    }
}
