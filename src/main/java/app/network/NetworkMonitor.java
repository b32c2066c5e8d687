/*
 * Reports connectivity at the moment of the call by asking ConnectivityManager for the active
 * network; it keeps no state and sends no updates.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a network connection right now.
 */
public class NetworkMonitor {

    private final Context context;

    public NetworkMonitor(Context context) {
        // The application context outlives screens, so keeping it holds no activity; the passed
        // context is kept only when there is no application context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network, info is null and the result is false; a network that is
        // connecting but not yet connected also reads false.
        return info != null && info.isConnected();
    }
}
