/*
 * End-to-end test of My workouts. It seeds the database with workout 5 ("Lunch Break", two
 * exercises), starts the wall server on a fresh state path, and opens the main screen. It then
 * reorders the list by dragging, renames a row through the edit dialog, and deletes it. After each
 * step it checks both the database, through the DAOs, and the shown rows.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.custom.main;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.Screens;
import com.ralvodor.sevenminutes.sevenminutes.base.SevenMinutesActivity;
import com.ralvodor.sevenminutes.sevenminutes.screens.custom.CustomFlow;
import com.ralvodor.sevenminutes.sevenminutes.screens.custom.edit.EvroTixEditDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.dao.WorkoutDao;
import app.dao.WorkoutExerciseDao;
import localserver.WallServer;
import model.Workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EvroTixFragmentTest {

    @Test
    public void reordersRenamesAndDeletesMyWorkoutsFromTheWall() throws Exception {
        // Each DAO gets its own database connection from CustomFlow.db().
        WorkoutDao workouts = new WorkoutDao(CustomFlow.db());
        WorkoutExerciseDao links = new WorkoutExerciseDao(CustomFlow.db());
        workouts.insertWorkout(5, "Lunch Break");
        links.addExercise(5, 2);
        links.addExercise(5, 4);
        // Deleting the new temp file leaves a unique path with no file at it.
        File state = File.createTempFile("wall", ".json");
        state.delete();
        System.setProperty("wall.server.state", state.getPath());
        WallServer server = WallServer.startFromSettings();
        SevenMinutesActivity activity = Screens.startMain();
        // The wall's button works once the wall has its first page.
        Screens.waitUntil(() -> {
            // The click is repeated each round until the fragment shows, for at most about 10 s.
            Screens.click(activity, R.id.add_custom_workout);
            return Screens.find(activity, EvroTixFragment.class) != null;
        });
        // The rest of the test runs with the server stopped.
        server.stop();
        EvroTixFragment mine = Screens.find(activity, EvroTixFragment.class);
        CustomFlow.clickIn(mine, R.id.close_button);
        RecyclerView list = mine.getView().findViewById(R.id.custom_workout_recycler_view);
        // Before reordering, the 4-exercise row comes first and Lunch Break, with its 2 exercises,
        // comes second.
        assertEquals(Arrays.asList("4 exercises", "2 exercises"), CustomFlow.rowTexts(list, R.id.custom_workout_exercise_count));

        // The first edit_button click enters edit mode and the second leaves it. The new order is
        // checked only after leaving.
        CustomFlow.clickIn(mine, R.id.edit_button);
        // The first row's handle is dragged to the bottom of the second row, which moves it below
        // that row.
        CustomFlow.drag(list, list.getChildAt(0).findViewById(R.id.drag_button), list.getChildAt(1).getBottom());
        CustomFlow.clickIn(mine, R.id.edit_button);
        assertEquals(Arrays.asList("Lunch Break", "My Morning Routine"), names(workouts.findNonDefaultWorkouts()));
        assertEquals(Arrays.asList("2 exercises", "4 exercises"), CustomFlow.rowTexts(list, R.id.custom_workout_exercise_count));

        CustomFlow.clickIn(mine, R.id.edit_button);
        // This edit_button is the one inside the row, not the fragment's own, and it opens the
        // dialog tagged "edit_dialog".
        list.getChildAt(0).findViewById(R.id.edit_button).performClick();
        Screens.idle();
        EvroTixEditDialog edit = (EvroTixEditDialog) mine.getParentFragmentManager().findFragmentByTag("edit_dialog");
        edit.getDialog().findViewById(R.id.rename_workout_button).performClick();
        Screens.idle();
        // The rename prompt is the latest dialog shown after the rename button.
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.alert_edit_text)).setText("Noon");
        rename.findViewById(R.id.alert_save_button).performClick();
        Screens.idle();
        assertEquals("Noon", workouts.findWorkoutById(5L).getName());
        // The fragment and list are found again before reading rows, in case saving left a new
        // fragment showing.
        mine = Screens.find(activity, EvroTixFragment.class);
        list = mine.getView().findViewById(R.id.custom_workout_recycler_view);
        assertEquals(Arrays.asList("Noon", "My Morning Routine"), CustomFlow.rowTexts(list, R.id.custom_workout_name));

        CustomFlow.clickIn(mine, R.id.close_button);
        CustomFlow.clickIn(mine, R.id.edit_button);
        // Deleting the first row, now "Noon", removes workout 5 from the non-default workouts.
        list.getChildAt(0).findViewById(R.id.delete_button).performClick();
        Screens.idle();
        assertEquals(Arrays.asList("My Morning Routine"), names(workouts.findNonDefaultWorkouts()));
        // The exercise links of workout 5 are gone as well.
        assertTrue(links.getWorkoutExerciseIds(5L).isEmpty());
        assertEquals(Arrays.asList("My Morning Routine"), CustomFlow.rowTexts(list, R.id.custom_workout_name));
    }

    private static List<String> names(List<Workout> workouts) {
        List<String> names = new ArrayList<>();
        // The names keep the order in which the DAO returned the workouts.
        for (Workout workout : workouts) names.add(workout.getName());
        return names;
    }
}
