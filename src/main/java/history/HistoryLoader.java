/*
 * Reads the access token from preferences and, when one exists, fetches the history with
 * Retrofit's asynchronous enqueue. Only a successful response with a body reaches the listener's
 * onHistoryLoaded. requestHistory is the same call under another name.
 */
package history;

import app.core.PrefKeys;
import app.workout.model.DailyWorkouts;

import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;

import context.ContextHolder;

import java.util.ArrayList;

import listeners.GroupChangeListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Requests the user's workout history from the server, one DailyWorkouts per day, newest first.
 */
public class HistoryLoader {

    /**
     * Without a token, or when the call fails, the listener is not called.
     */
    public void load(ContextHolder prefs, GroupChangeListener listener) {
        String token = prefs.getString(PrefKeys.firebaseAccessTokenKey);
        if (token == null) {
            return;
        }
        // enqueue returns at once; on Android, Retrofit delivers onResponse on the main thread, so
        // the listener may touch views.
        SevenMinutesApplication.getApiService().getHistory(token)
                .enqueue(new Callback<ArrayList<DailyWorkouts>>() {
                    @Override
                    public void onResponse(Call<ArrayList<DailyWorkouts>> call, Response<ArrayList<DailyWorkouts>> response) {
                        // A non-2xx code or an empty body is dropped the same way as a network
                        // failure, so the listener sees either a list or nothing.
                        if (response.isSuccessful() && response.body() != null) {
                            listener.onHistoryLoaded(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<DailyWorkouts>> call, Throwable t) {
                    }
                });
    }

    public void requestHistory(ContextHolder prefs, GroupChangeListener listener) {
        load(prefs, listener);
    }
}
