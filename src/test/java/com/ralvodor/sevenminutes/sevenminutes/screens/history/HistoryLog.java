/*
 * Seeds workout history for the history tests. workout writes a workout day and its calorie rows
 * straight into the local DAOs, and keeps the day's burned calories and sweat time as running
 * totals. serverWorkout instead drives the app's own sync classes against a running local server
 * and blocks until their callbacks report back. serverWorkout must run after the app has signed
 * in, since it first waits for the stored access token.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.history;

import android.util.Pair;

import com.ralvodor.sevenminutes.sevenminutes.Screens;
import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;

import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import app.core.PrefKeys;
import app.dao.CaloriesDao;
import app.dao.WorkoutDayDao;
import app.sync.ExerciseLogUploader;
import app.sync.SessionCreator;
import context.ContextHolder;
import localization.LocalizedStrings;
import time.TimeFormat;

/** Logs workouts for the history tests as the app's players do: through its DAOs, and its calls to the wall server. */
public final class HistoryLog {

    private HistoryLog() {
    }

    /**
     * A workout day daysAgo days before today: one 30-second exercise of kcal calories per exercise id (1 Jumping Jacks,
     * 3 Push-ups, 6 Squats), added to the day as the player adds each one. Returns the day's id.
     */
    public static long workout(int daysAgo, String name, int kcal, long... exerciseIds) {
        WorkoutDayDao days = SevenMinutesApplication.getAppComponent().workoutDayDao();
        CaloriesDao calories = SevenMinutesApplication.getAppComponent().caloriesDao();
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(TimeFormat.todayMillis());
        // Moves back whole calendar days from today's millis: daysAgo 3 gives the date three days
        // earlier, and 0 keeps today.
        date.add(Calendar.DATE, -daysAgo);
        // Ids grow by one per call, so later calls always get larger ids; the same id also fills
        // another column of the row.
        long id = days.getMaxId() + 1;
        days.insertWorkoutDay(id, date.getTimeInMillis(), 0, null, null, id, name, null, null, null, null, 0, 420000);
        for (long exercise : exerciseIds) {
            // The exercise name comes from the localized string keyed by the id, for example
            // "exercise_3" for id 3.
            String exerciseName = LocalizedStrings.getString(RuntimeEnvironment.getApplication(), "exercise_" + exercise);
            calories.insertCalorie(calories.getMaxCaloriesId() + 1, id, exercise, exerciseName, 30, kcal, id, null, null, null, date.getTimeInMillis());
            // Reads the totals back after each insert; first is burned calories and second is
            // sweat seconds, matching the argument order of the update below.
            Pair<Integer, Integer> burnedAndSweat = days.getBurnedAndSweatTime(id);
            // Two exercises at 40 kcal leave the day at 80 kcal and 60 seconds, which the tests
            // assert on.
            days.updateSweatAndCalories(id, burnedAndSweat.second + 30, burnedAndSweat.first + kcal);
        }
        return id;
    }

    /**
     * A wall workout done today, as the wall player reports it to the running local server (once the app has signed in):
     * a session for workoutId and a 30-second log for each step id. Returns the session id.
     */
    public static int serverWorkout(String workoutId, String... steps) throws InterruptedException {
        ContextHolder prefs = new ContextHolder(RuntimeEnvironment.getApplication());
        Screens.waitUntil(() -> prefs.getString(PrefKeys.firebaseAccessTokenKey) != null);
        // One-element arrays let the callbacks write results that waitUntil can poll.
        int[] session = {0};
        int[] logs = {0};
        new SessionCreator().createSession(prefs, workoutId, 160, TimeFormat.todayString(), id -> session[0] = id);
        // A session id of 0 means the server has not answered yet, so no log is uploaded without a
        // session.
        Screens.waitUntil(() -> session[0] != 0);
        for (String step : steps) {
            new ExerciseLogUploader().upload(prefs, session[0], step, 30, () -> logs[0]++);
        }
        // Each upload callback counts one, so this returns only after every step has been
        // acknowledged.
        Screens.waitUntil(() -> logs[0] == steps.length);
        return session[0];
    }
}
