/*
 * Removes a workout by id from the locally saved server history and saves it straight away. Then,
 * when an access token is stored, it asks the server to delete the session. The local change never
 * waits for or depends on the server call.
 */
package helper;

import app.core.PrefKeys;
import app.workout.model.DailyWorkouts;

import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;

import context.ContextHolder;

import analytics.AnalyticsHelper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Deletes a workout the server logged: from the saved server history at once, and on the server.
 */
public class WorkoutUpdater {

    public void removeWorkout(ContextHolder prefs, int workoutId) {
        ArrayList<DailyWorkouts> history = AnalyticsHelper.loadHistory(prefs);
        for (DailyWorkouts day : history) {
            if (day.getWorkouts() != null) {
                day.getWorkouts().removeIf(workout -> workout.getId() == workoutId);
            }
        }
        // Days left with no workouts are dropped so the saved history keeps no empty dates; a day
        // whose list was already null is dropped too.
        history.removeIf(day -> day.getWorkouts() == null || day.getWorkouts().isEmpty());
        AnalyticsHelper.saveHistory(prefs, history);

        String token = prefs.getString(PrefKeys.firebaseAccessTokenKey);
        if (token == null) {
            return;
        }
        // Both callbacks are empty, so the server outcome is not reported and the local removal
        // stays either way.
        SevenMinutesApplication.getApiService().deleteSession(token, workoutId)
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
