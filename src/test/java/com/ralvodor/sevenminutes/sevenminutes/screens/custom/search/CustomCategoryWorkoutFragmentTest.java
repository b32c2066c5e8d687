/*
 * Exercises the screen that builds or edits a custom workout from exercise categories. The screen
 * is reached from My workouts, either by the create button or by an existing workout's edit
 * dialog. Each test taps rows by their text through CustomFlow and reads the selected-count over
 * 12 shown in the title. It then checks the database through the DAOs and the My workouts list.
 * The tests cover saving a new workout, refusing an empty name or an empty selection, changing the
 * exercises of the seeded workout, and filtering by search.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.custom.search;

import android.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.Screens;
import com.ralvodor.sevenminutes.sevenminutes.base.SevenMinutesActivity;
import com.ralvodor.sevenminutes.sevenminutes.screens.custom.CustomFlow;
import com.ralvodor.sevenminutes.sevenminutes.screens.custom.edit.EvroTixEditDialog;
import com.ralvodor.sevenminutes.sevenminutes.screens.custom.main.EvroTixFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.custom.search.dialog.EvroTixPreviewDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import app.dao.WorkoutDao;
import app.dao.WorkoutExerciseDao;
import model.Workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomCategoryWorkoutFragmentTest {

    @Test
    public void buildsAWorkoutFromTwoCategoriesAndListsIt() {
        SevenMinutesActivity activity = Screens.startMain();
        CustomFlow.clickIn(CustomFlow.openMyWorkouts(activity), R.id.create_new_workout_button);
        CustomCategoryWorkoutFragment build = Screens.find(activity, CustomCategoryWorkoutFragment.class);
        name(build, "Evening");
        // Category names are tapped before their exercises; three exercises from two categories
        // are picked, hence 3 / 12.
        for (String row : new String[]{"Cardio", "High Knees", "Step-ups", "Lower Body", "Squats"}) {
            CustomFlow.tapRow(build.getView(), row);
        }
        assertEquals("3 / 12", Screens.text(activity, R.id.title_text));

        CustomFlow.clickIn(build, R.id.preview_button);
        // The preview dialog is found by its tag; its order need not follow the tapping order, as
        // the expected list shows.
        EvroTixPreviewDialogFragment preview = (EvroTixPreviewDialogFragment) build.getParentFragmentManager().findFragmentByTag("PREVIEW_DIALOG");
        RecyclerView previewed = preview.getView().findViewById(R.id.custom_workout_preview_recycler_view);
        assertEquals(Arrays.asList("Step-ups", "Squats", "High Knees"), CustomFlow.rowTexts(previewed, R.id.exercise_name));
        CustomFlow.clickIn(preview, R.id.custom_workout_preview_dismiss_button);
        CustomFlow.clickIn(build, R.id.custom_category_workout_save_button);

        // Non-default workouts include the seeded one, so the new workout is taken as the last
        // entry.
        List<Workout> mine = new WorkoutDao(CustomFlow.db()).findNonDefaultWorkouts();
        Workout saved = mine.get(mine.size() - 1);
        assertEquals("Evening", saved.getName());
        // Stored exercise ids are expected in ascending order.
        assertEquals(Arrays.asList(5L, 6L, 9L), new WorkoutExerciseDao(CustomFlow.db()).getWorkoutExerciseIds(saved.getId()));
        RecyclerView list = Screens.find(activity, EvroTixFragment.class).getView().findViewById(R.id.custom_workout_recycler_view);
        // My workouts now lists the seeded workout first and the new one after it, with counts of
        // 4 and 3 exercises.
        assertEquals(Arrays.asList("My Morning Routine", "Evening"), CustomFlow.rowTexts(list, R.id.custom_workout_name));
        assertEquals(Arrays.asList("4 exercises", "3 exercises"), CustomFlow.rowTexts(list, R.id.custom_workout_exercise_count));
    }

    @Test
    public void refusesAnEmptyNameAndAWorkoutWithoutExercises() {
        SevenMinutesActivity activity = Screens.startMain();
        CustomFlow.clickIn(CustomFlow.openMyWorkouts(activity), R.id.create_new_workout_button);
        CustomCategoryWorkoutFragment build = Screens.find(activity, CustomCategoryWorkoutFragment.class);
        View save = build.getView().findViewById(R.id.custom_category_workout_save_button);
        // An empty name confirmed with Done leaves the save button hidden while the name field
        // stays on screen.
        name(build, "");
        assertTrue(!save.isShown() && build.getView().findViewById(R.id.custom_workout_name_edit).isShown());
        name(build, "Lunch");
        // A non-empty name reveals the save button.
        assertTrue(save.isShown());

        CustomFlow.tapRow(build.getView(), "Cardio");
        CustomFlow.tapRow(build.getView(), "Jumping Jacks");
        assertEquals("1 / 12", Screens.text(activity, R.id.title_text));
        // Reset clears the selection, so the count drops back to 0.
        CustomFlow.clickIn(build, R.id.reset_button);
        assertEquals("0 / 12", Screens.text(activity, R.id.title_text));
        CustomFlow.clickIn(build, R.id.custom_category_workout_save_button);

        // Saving with nothing selected shows an AlertDialog with the not_selected_exercise message
        // instead of writing a workout.
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.not_selected_exercise), shadowOf(refused).getMessage().toString());
        // Only the seeded workout is stored, and the build screen stays open.
        assertEquals(1, new WorkoutDao(CustomFlow.db()).findNonDefaultWorkouts().size());
        assertTrue(build.isVisible());
    }

    @Test
    public void addingAndRemovingExercisesReplacesThoseOfTheWorkout() {
        SevenMinutesActivity activity = Screens.startMain();
        EvroTixFragment list = CustomFlow.openMyWorkouts(activity);
        // Edit mode shows an edit button per row; row 0 is the seeded workout, whose id 4 is
        // checked at the end.
        CustomFlow.clickIn(list, R.id.edit_button);
        RecyclerView rows = list.getView().findViewById(R.id.custom_workout_recycler_view);
        rows.getChildAt(0).findViewById(R.id.edit_button).performClick();
        Screens.idle();
        // The edit dialog is found by its tag; its add button opens the build screen for that
        // workout.
        EvroTixEditDialog edit = (EvroTixEditDialog) list.getParentFragmentManager().findFragmentByTag("edit_dialog");
        edit.getDialog().findViewById(R.id.add_exercises_button).performClick();
        Screens.idle();

        CustomCategoryWorkoutFragment build = Screens.find(activity, CustomCategoryWorkoutFragment.class);
        // The build screen opens with the workout's four exercises already counted and the save
        // button visible.
        assertEquals("4 / 12", Screens.text(activity, R.id.title_text));
        assertTrue(build.getView().findViewById(R.id.custom_category_workout_save_button).isShown());
        for (String row : new String[]{"Upper Body and Core", "Plank", "Side Plank"}) {
            CustomFlow.tapRow(build.getView(), row);
        }
        CustomFlow.clickIn(build, R.id.custom_category_workout_save_button);
        // After saving, workout 4 holds the new selection, still four ids in ascending order.
        assertEquals(Arrays.asList(1L, 3L, 6L, 12L), new WorkoutExerciseDao(CustomFlow.db()).getWorkoutExerciseIds(4L));
    }

    @Test
    public void searchingWithACapitalLetterFindsTheExercise() throws InterruptedException {
        SevenMinutesActivity activity = Screens.startMain();
        CustomFlow.clickIn(CustomFlow.openMyWorkouts(activity), R.id.create_new_workout_button);
        CustomCategoryWorkoutFragment build = Screens.find(activity, CustomCategoryWorkoutFragment.class);
        // The user opens the search and types the name as it is shown.
        SearchView search = build.getView().findViewById(R.id.search_view);
        RecyclerView found = build.getView().findViewById(R.id.custom_workout_exercises_recycler_view);
        // The count before filtering lets the wait below notice when the filter has run.
        int all = found.getAdapter().getItemCount();
        // Expands the search as a user would, then sets the text without submitting, so only the
        // text-change path sees it.
        search.setIconified(false);
        search.setQuery("Squats", false);
        // The list may shrink after setQuery returns, so the test polls for it; idle then lets the
        // RecyclerView lay out the filtered rows.
        Screens.waitUntil(() -> found.getAdapter().getItemCount() < all);
        Screens.idle();

        assertTrue(found.isShown());
        // The capitalised query matches exactly one exercise.
        assertEquals(Arrays.asList("Squats"), CustomFlow.rowTexts(found, R.id.exercise_name));
    }

    /** Types the workout's name and presses the keyboard's Done. */
    private static void name(CustomCategoryWorkoutFragment build, String name) {
        EditText field = build.getView().findViewById(R.id.custom_workout_name_edit);
        field.setText(name);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Idle lets the Done handling update the screen before the caller checks it.
        Screens.idle();
    }
}
