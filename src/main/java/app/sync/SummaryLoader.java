/*
 * Reads the last session id from WorkoutLogStore and the stored token, requests that session from
 * the backend, and hands a successful body to the callback. Both values are read fresh on each
 * call, so it always asks for the session recorded last.
 */
package app.sync;

import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;

import app.core.PrefKeys;
import app.session.SummaryCallback;
import app.workout.model.WorkoutSummary;
import context.ContextHolder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the backend's summary of the wall workout session played last: time spent, calories and
 * the muscles worked.
 */
public class SummaryLoader {

    /**
     * Without a session or a token, or when the call fails, the callback is not called.
     */
    public void load(ContextHolder prefs, SummaryCallback callback) {
        int groupId = new WorkoutLogStore().getLastSessionGroup(prefs);
        String token = prefs.getString(PrefKeys.firebaseAccessTokenKey);
        // -1 is the value WorkoutLogStore returns when no session was ever recorded.
        if (groupId == -1 || token == null) {
            return;
        }
        SevenMinutesApplication.getApiService().getSession(token, groupId)
                .enqueue(new Callback<WorkoutSummary>() {
                    @Override
                    public void onResponse(Call<WorkoutSummary> call, Response<WorkoutSummary> response) {
                        // An error status, an empty body and a network failure all end silently,
                        // so a caller cannot rely on the callback running.
                        if (response.isSuccessful() && response.body() != null) {
                            callback.onSummaryLoaded(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<WorkoutSummary> call, Throwable t) {
                    }
                });
    }
}
