// Stand-in for OneSignal's OneSignalApiResponseHandler (not served here): the answer to a OneSignal
// API call.
package com.onesignal;

public interface OneSignalApiResponseHandler {
    void onSuccess(String response);

    void onFailure(int statusCode, String response, Throwable throwable);
}
