/*
 * Callback that receives a JSON result together with a OneSignalApiResponseHandler.
 */
package app.notify.callback;

import com.onesignal.OneSignalApiResponseHandler;

import org.json.JSONObject;

public interface NotificationResultCallback {
    void onNotificationResult(JSONObject result, OneSignalApiResponseHandler influenceType);
}
