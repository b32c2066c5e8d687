package app.bradetix.screen;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.Screens;
import com.ralvodor.sevenminutes.sevenminutes.base.SevenMinutesActivity;
import com.ralvodor.sevenminutes.sevenminutes.screens.workouts.detail.WorkoutExercisesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;

import app.database.DatabaseHelper;

import exercise.ExerciseDataManager;
import java.nio.file.Files;

import localserver.WallServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ExerciseScreenTest {

    /** Where the content server keeps the photos and videos (WallServer's data folder). */
    public static final File SERVER_MEDIA = new File("stubs/localserver/data/media/workout_content");

    /**
     * Starts the app with the content server and opens the exercise screen as a user does: Workouts
     * tab, the first circuit, its first row (Jumping Jacks; its category holds Jumping Jacks, Step-ups, High Knees).
     */
    public static SevenMinutesActivity startOnJumpingJacks() throws Exception {
        WallServer.startFromSettings();
        SevenMinutesActivity activity = Screens.startMain();
        openJumpingJacks(activity);
        return activity;
    }

    private static void openJumpingJacks(SevenMinutesActivity activity) {
        Screens.showTab(activity, "workouts");
        RecyclerView circuits = activity.findViewById(R.id.workouts_category_recycler_view);
        circuits.getChildAt(0).performClick();
        Screens.idle();
        RecyclerView rows = activity.findViewById(R.id.workout_exercises_recycler_view);
        rows.getChildAt(0).performClick();
        Screens.idle();
    }

    /** Clicks a view of the fragment's own layout. */
    public static void click(Fragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
        Screens.idle();
    }

    public static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /** Lets the shown download dialog fetch the missing videos and presses its Start button. */
    public static void downloadAndStart(Fragment host) throws InterruptedException {
        DialogFragment dialog = (DialogFragment) host.getParentFragmentManager().findFragmentByTag("download");
        Screens.waitUntil(() -> dialog.getDialog().findViewById(R.id.download_completed_layout).getVisibility() == View.VISIBLE);
        dialog.getDialog().findViewById(R.id.start_workout_button).performClick();
        Screens.idle();
    }

    /**
     * The photo folder, as ExerciseDataManager fixed it when the class was first loaded (it may be an
     * earlier test's storage): emptied, so every photo is missing again.
     */
    private static File emptyPhotoFolder() throws Exception {
        Field field = ExerciseDataManager.class.getDeclaredField("photosDirectory");
        field.setAccessible(true);
        File folder = new File((String) field.get(null));
        File[] files = folder.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            files[i].delete();
        }
        return folder;
    }

    @Test
    public void showsPhotosMusclesAndStepsToTheNextExercise() throws Exception {
        File photos = emptyPhotoFolder();
        SevenMinutesActivity activity = startOnJumpingJacks();
        ExerciseScreen screen = Screens.find(activity, ExerciseScreen.class);

        assertEquals("Jumping Jacks", text(screen, R.id.full_exercise_name));
        assertTrue(text(screen, R.id.full_exercise_muscle_description).startsWith("Calves, shoulders, quadriceps and glutes"));
        assertEquals(2, ((ViewPager) screen.getView().findViewById(R.id.full_exercise_photos_view_pager)).getAdapter().getCount());
        // Both photos were missing on the device and came from the content server.
        assertArrayEquals(Files.readAllBytes(new File(SERVER_MEDIA, "mdpi/jumping_jacks_2.jpg").toPath()),
                Files.readAllBytes(new File(photos, "jumping_jacks_2").toPath()));
        assertEquals(View.INVISIBLE, screen.getView().findViewById(R.id.previous_exercise_btn).getVisibility());

        click(screen, R.id.next_exercise_btn);
        assertEquals("Step-ups", text(screen, R.id.full_exercise_name));
        assertEquals(View.VISIBLE, screen.getView().findViewById(R.id.previous_exercise_btn).getVisibility());
        assertEquals(View.VISIBLE, screen.getView().findViewById(R.id.next_exercise_btn).getVisibility());
    }

    @Test
    public void aPhotoTheServerLacksIsNotSavedAndTheLastOfTheCategoryHasNoNext() throws Exception {
        WallServer.startFromSettings();
        File photos = emptyPhotoFolder();
        SevenMinutesActivity activity = Screens.startMain();
        // A third photo of Jumping Jacks that the content server does not have.
        new DatabaseHelper(activity).openDatabase().execSQL(
                "INSERT INTO exercise_photos (exercise_photo_id, photo_path, exercise_id) VALUES (?, ?, ?)",
                new Object[]{99, "jumping_jacks_missing", 1});
        openJumpingJacks(activity);
        ExerciseScreen screen = Screens.find(activity, ExerciseScreen.class);

        assertEquals(3, ((ViewPager) screen.getView().findViewById(R.id.full_exercise_photos_view_pager)).getAdapter().getCount());
        assertTrue(new File(photos, "jumping_jacks_1").length() > 0);
        assertFalse(new File(photos, "jumping_jacks_missing").exists());
        click(screen, R.id.next_exercise_btn);
        click(screen, R.id.next_exercise_btn);
        assertEquals("High Knees", text(screen, R.id.full_exercise_name));
        assertEquals(View.INVISIBLE, screen.getView().findViewById(R.id.next_exercise_btn).getVisibility());
        click(screen, R.id.previous_exercise_btn);
        assertEquals("Step-ups", text(screen, R.id.full_exercise_name));
        // On the first launch no rating prompt is due: back returns to the circuit's list.
        click(screen, R.id.back_button);
        assertNotNull(Screens.find(activity, WorkoutExercisesFragment.class));
    }
}
