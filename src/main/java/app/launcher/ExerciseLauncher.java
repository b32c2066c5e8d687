/*
 * Sends a delete for one log id with the stored access token, asynchronously, and ignores the
 * outcome.
 */
package app.launcher;

import app.core.PrefKeys;

import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;

import context.ContextHolder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Deletes one exercise log of a workout the server logged.
 */
public class ExerciseLauncher {

    /**
     * Without a token the request is not sent.
     */
    public void launch(ContextHolder prefs, int logId) {
        // The stored token goes into the Authorization header exactly as stored.
        String token = prefs.getString(PrefKeys.firebaseAccessTokenKey);
        if (token == null) {
            return;
        }
        // Both callbacks are empty, so success, an error status and a network failure all look the
        // same to the caller, and nothing is retried.
        SevenMinutesApplication.getApiService().deleteLog(token, logId)
                .enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                    }
                });
    }
}
