/*
 * Posts a new session for a workout with the stored token and, on a successful reply with a body,
 * passes the new id to the callback. Nothing is stored here and nothing is retried; a failure is
 * dropped.
 */
package app.sync;

import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;

import app.api.SessionResponse;
import app.core.PrefKeys;
import app.session.SessionStatus;
import context.ContextHolder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Starts a backend session for a wall workout that begins playing.
 */
public class SessionCreator {

    /**
     * Without a token, or when the call fails, the callback is not called and the workout's logs
     * stay local.
     */
    public void createSession(ContextHolder prefs, String workoutId, int duration, String date, SessionStatus callback) {
        // The token is read on every call, so a token saved later is used on the next call.
        String token = prefs.getString(PrefKeys.firebaseAccessTokenKey);
        if (token == null) {
            return;
        }
        SevenMinutesApplication.getApiService().createSession(token, workoutId, duration, date)
                .enqueue(new Callback<SessionResponse>() {
                    @Override
                    public void onResponse(Call<SessionResponse> call, Response<SessionResponse> response) {
                        // A successful status with an empty body also skips the callback, so getId
                        // is never called on null.
                        if (response.isSuccessful() && response.body() != null) {
                            // callback is used without a null check, so a caller must pass one.
                            callback.onSessionCreated(response.body().getId());
                        }
                    }

                    @Override
                    public void onFailure(Call<SessionResponse> call, Throwable t) {
                    }
                });
    }
}
