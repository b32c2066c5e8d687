/*
 * Robolectric tests of the list of logged workouts. Each test starts the main activity, seeds
 * workouts through HistoryLog, and opens the list from the History tab. It then clicks rows and
 * the edit and delete buttons, and checks both the shown texts and the stored data. Local days are
 * checked through the workout day DAO; server workouts run against a local wall server and are
 * read back with the app's own history loader. The view helpers walk the live view tree, so they
 * see only rows that are currently laid out.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.history.detail.general;

import android.app.Activity;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.Screens;
import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;
import com.ralvodor.sevenminutes.sevenminutes.base.SevenMinutesActivity;
import com.ralvodor.sevenminutes.sevenminutes.screens.history.HistoryLog;
import com.ralvodor.sevenminutes.sevenminutes.screens.history.detail.info.MuscleHistoryInfoFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.core.PrefKeys;
import app.dao.WorkoutDayDao;
import app.workout.model.DailyWorkouts;
import context.ContextHolder;
import history.HistoryLoader;
import listeners.GroupChangeListener;
import localserver.WallServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class GeneralHistoryFragmentTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void listsTheLoggedWorkoutsOpensOneAndDeletingADaysLastEntryRemovesTheDay() {
        SevenMinutesActivity activity = openList(() -> {
            HistoryLog.workout(0, "Classic", 40, 1, 3);
            HistoryLog.workout(3, "Legs", 55, 6);
        });
        // The older day, three days back, is listed above today's.
        assertEquals(Arrays.asList("Legs", "Classic"), texts(activity, R.id.workout_name));

        row(activity, "Classic").performClick();
        Screens.idle();
        assertNotNull(Screens.find(activity, MuscleHistoryInfoFragment.class));
        // Exercise ids 1 and 3 give these two names, in the order they were logged.
        assertEquals(Arrays.asList("Jumping Jacks", "Push-ups"), texts(activity, R.id.exercise_name));
        Screens.click(activity, R.id.back_button);

        Screens.click(activity, R.id.edit_button);
        // In edit mode each row carries its own delete button, and row picks the Legs row's.
        row(activity, "Legs").findViewById(R.id.delete_button).performClick();
        Screens.idle();
        assertEquals(Collections.singletonList("Classic"), texts(activity, R.id.workout_name));
        // With its only entry gone, the Legs day leaves no date header, so one header is left.
        assertEquals(1, texts(activity, R.id.date_text).size());
        assertEquals("Classic", days().getAllWorkoutDays().get(0).getWorkoutName());
        assertEquals(1, days().getAllWorkoutDays().size());
    }

    @Test
    public void deletingAWorkoutsExercisesSubtractsTheirTimeAndCaloriesAndTheLastOneRemovesTheDay() {
        long[] classic = new long[1];
        SevenMinutesActivity activity = openList(() -> classic[0] = HistoryLog.workout(0, "Classic", 40, 1, 3));
        row(activity, "Classic").performClick();
        Screens.idle();
        Screens.click(activity, R.id.edit_button);

        Screens.click(activity, R.id.delete_button);
        // Deleting Jumping Jacks leaves Push-ups, and the day drops from 80 kcal and 60 s to 40
        // kcal and 30 s.
        assertEquals(Collections.singletonList("Push-ups"), texts(activity, R.id.exercise_name));
        assertEquals(new Pair<>(40, 30), days().getBurnedAndSweatTime(classic[0]));
        Screens.click(activity, R.id.delete_button);
        // Deleting the last exercise removes the whole workout day from storage.
        assertEquals(0, days().getAllWorkoutDays().size());

        Screens.click(activity, R.id.back_button);
        assertEquals(0, texts(activity, R.id.workout_name).size());
        // An empty list shows the no-history view.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_history).getVisibility());
    }

    @Test
    public void theServersWorkoutsAreListedOpenedAndDeletedOnTheServer() throws Exception {
        // Puts the wall server's state file under this test's temporary folder.
        System.setProperty("wall.server.state", new File(folder.getRoot(), "state.json").getPath());
        WallServer server = WallServer.startFromSettings();
        try {
            SevenMinutesActivity activity = openList(() -> {
                HistoryLog.workout(0, "Classic", 40, 1, 3);
                try {
                    // Runs inside the logging step after startMain, because it waits for the
                    // sign-in token; the checked exception is wrapped because Runnable cannot
                    // throw it.
                    HistoryLog.serverWorkout("w01", "w01-s1", "w01-s3");
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            });
            ContextHolder prefs = new ContextHolder(activity);
            // Server rows arrive asynchronously, so the test waits for the name before it checks
            // the order.
            Screens.waitUntil(() -> texts(activity, R.id.workout_name).contains("Morning Wake-up"));
            assertEquals(Arrays.asList("Classic", "Morning Wake-up"), texts(activity, R.id.workout_name));

            row(activity, "Morning Wake-up").performClick();
            Screens.idle();
            // Compared as sets, because the order in which the server's logs come back is not
            // asserted.
            assertEquals(new java.util.HashSet<>(Arrays.asList("Jumping Jacks", "Push-ups")),
                    new java.util.HashSet<>(texts(activity, R.id.exercise_name)));
            String deleted = texts(activity, R.id.exercise_name).get(0); // the first row's log goes
            Screens.click(activity, R.id.edit_button);
            Screens.click(activity, R.id.delete_button);
            // The server deletes asynchronously, so the test polls a fresh load until one exercise
            // is left.
            Screens.waitUntil(() -> serverHistory(prefs).get(0).getWorkouts().get(0).getExercises().size() == 1);
            org.junit.Assert.assertNotEquals(deleted, serverHistory(prefs).get(0).getWorkouts().get(0).getExercises().get(0).getName());

            Screens.click(activity, R.id.back_button);
            Screens.click(activity, R.id.edit_button);
            row(activity, "Morning Wake-up").findViewById(R.id.delete_button).performClick();
            Screens.waitUntil(() -> serverHistory(prefs).isEmpty());
            assertEquals(0, serverHistory(prefs).size());
            // Deleting the last server workout leaves the stored history as an empty JSON array.
            assertEquals("[]", prefs.getString(PrefKeys.stackHistoryKey));
            assertEquals(Collections.singletonList("Classic"), texts(activity, R.id.workout_name));
            // The local Classic day is untouched by the server deletion.
            assertEquals(1, days().getAllWorkoutDays().size());
        } finally {
            server.stop();
        }
    }

    /** Starts the app, logs what log logs, and opens the list of logged workouts from the History tab. */
    private static SevenMinutesActivity openList(Runnable log) {
        SevenMinutesActivity activity = Screens.startMain();
        log.run();
        Screens.showTab(activity, "history");
        Screens.click(activity, R.id.history_button);
        assertNotNull(Screens.find(activity, GeneralHistoryFragment.class));
        return activity;
    }

    private static WorkoutDayDao days() {
        return SevenMinutesApplication.getAppComponent().workoutDayDao();
    }

    /** The texts of the shown views with that id, in screen order. */
    private static List<String> texts(Activity activity, int id) {
        List<String> texts = new ArrayList<>();
        // Searches from the fragment container down, depth-first, which gives screen order for a
        // vertical list.
        collect(activity.findViewById(R.id.fragment), id, texts);
        return texts;
    }

    private static void collect(View view, int id, List<String> texts) {
        // Only visible views with the id count, and every match is cast to TextView.
        if (view.getId() == id && view.getVisibility() == View.VISIBLE) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, texts);
        }
    }

    /** The list row of the workout with that name. */
    private static View row(Activity activity, String name) {
        // Only rows the RecyclerView has attached are searched, so an off-screen workout ends in
        // the AssertionError.
        ViewGroup list = activity.findViewById(R.id.general_history_recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.workout_name);
            if (title != null && title.getText().toString().equals(name)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + name);
    }

    /** The history the server now has, as the app loads it. */
    private static List<DailyWorkouts> serverHistory(ContextHolder prefs) {
        // The list holds the callback's result so the waiting thread can see it; the first answer
        // is returned.
        List<List<DailyWorkouts>> answer = new ArrayList<>();
        new HistoryLoader().load(prefs, new GroupChangeListener() {
            @Override
            public void onHistoryLoaded(ArrayList<DailyWorkouts> dailyWorkouts) {
                answer.add(dailyWorkouts);
            }
        });
        try {
            Screens.waitUntil(() -> !answer.isEmpty());
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return answer.get(0);
    }
}
