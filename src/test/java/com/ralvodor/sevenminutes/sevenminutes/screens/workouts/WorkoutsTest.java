package com.ralvodor.sevenminutes.sevenminutes.screens.workouts;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.Screens;
import com.ralvodor.sevenminutes.sevenminutes.base.SevenMinutesActivity;
import com.ralvodor.sevenminutes.sevenminutes.screens.workouts.detail.WorkoutExercisesFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.workouts.player.WorkoutExercisesPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.dao.CaloriesDao;
import app.dao.WorkoutDayDao;
import app.database.DatabaseHelper;
import downloaddialog.DownloadDialog;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import localserver.WallServer;
import model.Calorie;
import model.HistoryRecord;
import storage.StoragePathProvider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The built-in workouts as a user reaches them: Workouts tab, a circuit's page, Start (with the download dialog when
 * videos are missing), the interval player to its finish screen, and sharing that screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutsTest {

    private static final String[] CORE_BLAST = {"crunches", "plank", "side_plank", "push_up_rotation", "high_knees"};

    /** The player's clock (RxJava's computation scheduler): tests move it on by hand. */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() {
        Screens.idle();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
    }

    @After
    public void tearDown() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
    }

    /** J6: the tab lists the seeded circuits with their counts and muscle maps, under the paid-plans panel. */
    @Test
    public void workoutsTabListsTheCircuits() {
        SevenMinutesActivity activity = openWorkoutsTab();
        RecyclerView list = activity.findViewById(R.id.workouts_category_recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Classic 7 Minute", rowText(list, 0, R.id.workouts_category_row_title));
        assertEquals("7 min, 12 exercises, 70 kcal", rowText(list, 0, R.id.workouts_category_row_description));
        assertEquals("8 min, 5 exercises, 60 kcal", rowText(list, 1, R.id.workouts_category_row_description));
        // Leg Day Express works the quadriceps and no biceps.
        View legs = list.getChildAt(2);
        assertTrue(legs.findViewById(R.id.quadriceps).getAlpha() > 0.5f);
        assertEquals(0.06f, legs.findViewById(R.id.biceps).getAlpha(), 0.001f);
        assertEquals("Classic 7 Minute", Screens.text(activity, R.id.title_text));

        DatabaseHelper db = new DatabaseHelper(activity);
        RecyclerView plans = activity.findViewById(R.id.plans_recycler_view);
        assertEquals(new app.dao.ExtraworkoutDao(db).getExtraWorkouts().size() + new app.dao.NutritionPlansDao(db).getNutritionPlans().size(),
                plans.getAdapter().getItemCount());
        View panel = activity.findViewById(R.id.workouts_paid_layout);
        assertEquals(View.VISIBLE, panel.getVisibility());
        Screens.click(activity, R.id.close_button);
        assertEquals(View.INVISIBLE, panel.getVisibility());
    }

    /** J7: Start fetches the videos missing on disk from the content server, then opens the player. */
    @Test
    public void startDownloadsMissingVideosThenOpensThePlayer() throws Exception {
        WallServer.startFromSettings();
        SevenMinutesActivity activity = openWorkoutsTab();
        putVideos(activity, "jumping_jacks", "wall_sit");
        openCircuit(activity, 0);
        Screens.click(activity, R.id.workout_exercises_start_button);

        View dialog = downloadDialog(activity).getDialog().getWindow().getDecorView();
        assertEquals("Downloading 10 / 10", text(dialog, R.id.downloading_videos_text));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.download_completed_layout).getVisibility());
        File videos = new File(StoragePathProvider.getStoragePath(activity));
        assertEquals(12, videos.list().length);
        assertArrayEquals(Files.readAllBytes(new File("stubs/localserver/data/media/workout_content/plank.mp4").toPath()),
                Files.readAllBytes(new File(videos, "plank.mp4").toPath()));

        dialog.findViewById(R.id.start_workout_button).performClick();
        Screens.idle();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(WorkoutExercisesPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(12, player.getParcelableArrayListExtra("exercise_list").size());
        assertEquals(1L, player.getLongExtra("superset_id", -1));
    }

    /** J8: the player runs both rounds to the finish screen and saves the day with one calories row per exercise. */
    @Test
    public void playerRunsToTheEndAndSavesTheWorkout() {
        SevenMinutesActivity activity = openWorkoutsTab();
        putVideos(activity, CORE_BLAST);
        openCircuit(activity, 1);
        WorkoutExercisesPlayerActivity player = play(start(activity));
        run(player, 600);

        assertEquals(View.VISIBLE, player.findViewById(R.id.finish_layout).getVisibility());
        assertEquals("36 kcal", Screens.text(player, R.id.kcal_info_text));
        DatabaseHelper db = new DatabaseHelper(player);
        List<HistoryRecord> days = new WorkoutDayDao(db).getAllWorkoutDays();
        assertEquals(1, days.size());
        assertEquals("core_blast", days.get(0).getSupersetName());
        assertEquals(36, days.get(0).getCalories());
        int fullRows = 0;
        for (Calorie row : new CaloriesDao(db).getCaloriesByWorkoutsPerDay(days.get(0).getId())) {
            if (row.getDuration() == 40) fullRows++;
        }
        assertEquals(10, fullRows);
    }

    /** J39: share on the finish screen writes the screenshot and opens the share sheet with it. */
    @Test
    public void shareWritesTheScreenshotAndOpensTheShareSheet() {
        SevenMinutesActivity activity = openWorkoutsTab();
        putVideos(activity, CORE_BLAST);
        openCircuit(activity, 1);
        WorkoutExercisesPlayerActivity player = play(start(activity));
        for (int i = 0; i < 9; i++) {
            player.findViewById(R.id.next_button).performClick();
            run(player, 1);
        }
        run(player, 120);
        player.findViewById(R.id.share_button).performClick();
        Screens.idle();

        File shot = new File(Environment.getExternalStorageDirectory(), "Screenshots/ACME_FINISH.png");
        assertTrue(shot.length() > 0);
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Uri.fromFile(shot), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void explorePhases() {
        WorkoutExercisesPlayerActivity player = play(playerIntent(2, 10, 5, 8000, 2));
        for (int sec = 0; sec < 120; sec++) {
            System.out.println(sec + ": ready=" + vis(player, R.id.skip_preview_button) + " desc=" + vis(player, R.id.description_layout) + " ctl=" + vis(player, R.id.time_control_button)
                + " rest=" + vis(player, R.id.rest_layout) + " fin=" + vis(player, R.id.finish_layout) + " | " + Screens.text(player, R.id.title_text) + " | " + Screens.text(player, R.id.progress_text)
                + " | " + Screens.text(player, R.id.rest_time_text) + " | " + Screens.text(player, R.id.rest_exercise_name_title) + " pager=" + ((androidx.viewpager.widget.ViewPager) player.findViewById(R.id.viewpager)).getCurrentItem());
            if (player.findViewById(R.id.finish_layout).getVisibility() == View.VISIBLE) break;
            run(player, 1);
        }
    }

    @Test
    public void exploreControls() {
        WorkoutExercisesPlayerActivity player = play(playerIntent(3, 20, 5, 8000, 1));
        boolean skipped = false;
        for (int sec = 0; sec < 150; sec++) {
            System.out.println(sec + ": ready=" + vis(player, R.id.skip_preview_button) + " desc=" + vis(player, R.id.description_layout) + " ctl=" + vis(player, R.id.time_control_button)
                + " rest=" + vis(player, R.id.rest_layout) + " fin=" + vis(player, R.id.finish_layout) + " prev=" + vis(player, R.id.prev_button) + " next=" + vis(player, R.id.next_button) + " | " + Screens.text(player, R.id.title_text) + " | " + Screens.text(player, R.id.progress_text)
                + " | " + Screens.text(player, R.id.rest_time_text) + " | " + Screens.text(player, R.id.rest_exercise_name_title) + " pager=" + ((androidx.viewpager.widget.ViewPager) player.findViewById(R.id.viewpager)).getCurrentItem());
            if (player.findViewById(R.id.finish_layout).getVisibility() == View.VISIBLE) break;
            if (sec == 15 || sec == 46) { System.out.println("click next"); player.findViewById(R.id.next_button).performClick(); }
            if (sec == 35 || sec == 40) { System.out.println("click pause"); player.findViewById(R.id.time_control_button).performClick(); }
            if (sec == 55) { System.out.println("click prev"); player.findViewById(R.id.prev_button).performClick(); }
            if (sec > 60 && !skipped && player.findViewById(R.id.rest_layout).getVisibility() == View.VISIBLE) { skipped = true; System.out.println("click skip rest"); player.findViewById(R.id.skip_rest_button).performClick(); }
            run(player, 1);
        }
        DatabaseHelper db = new DatabaseHelper(player);
        for (HistoryRecord r : new WorkoutDayDao(db).getAllWorkoutDays()) {
            System.out.println("day " + r.getId() + " " + r.getSupersetName() + " kcal " + r.getCalories());
            for (Calorie c : new CaloriesDao(db).getCaloriesByWorkoutsPerDay(r.getId())) System.out.println("  cal " + c.getTitle() + " " + c.getDuration());
        }
    }

    private static String vis(android.app.Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE ? "Y" : "n";
    }

    /** The player's intent for the first exercises of the seed, with short times (seconds; the round rest in ms). */
    private static Intent playerIntent(int exercises, int work, int rest, int roundRest, int rounds) {
        app.dao.ExerciseDao dao = new app.dao.ExerciseDao(new DatabaseHelper(org.robolectric.RuntimeEnvironment.getApplication()));
        ArrayList<model.Exercise> list = new ArrayList<>();
        for (long id = 1; id <= exercises; id++) list.add(dao.getExercise(id));
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), WorkoutExercisesPlayerActivity.class)
                .putParcelableArrayListExtra("exercise_list", list).putExtra("exercise_time", work).putExtra("rest_time", rest)
                .putExtra("round_time", roundRest).putExtra("round_count", rounds).putExtra("kcal_info", 10).putExtra("superset_id", 1L)
                .putExtra("superset_name", "classic_seven");
    }

    private static SevenMinutesActivity openWorkoutsTab() {
        SevenMinutesActivity activity = Screens.startMain();
        Screens.showTab(activity, "workouts");
        return activity;
    }

    private static WorkoutExercisesFragment openCircuit(SevenMinutesActivity activity, int row) {
        RecyclerView list = activity.findViewById(R.id.workouts_category_recycler_view);
        list.getChildAt(row).performClick();
        Screens.idle();
        return Screens.find(activity, WorkoutExercisesFragment.class);
    }

    /** Clicks Start on the circuit's page; the intent of the player it starts, or null. */
    private static Intent start(SevenMinutesActivity activity) {
        Screens.click(activity, R.id.workout_exercises_start_button);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static DownloadDialog downloadDialog(SevenMinutesActivity activity) {
        return (DownloadDialog) Screens.find(activity, WorkoutExercisesFragment.class).getParentFragmentManager().findFragmentByTag("download");
    }

    private static void putVideos(Context context, String... names) {
        File videos = new File(StoragePathProvider.getStoragePath(context));
        videos.mkdirs();
        for (String name : names) {
            try {
                new FileOutputStream(new File(videos, name + ".mp4")).close();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Opens the player as the app starts it; its video surface is created as on a device. */
    private static WorkoutExercisesPlayerActivity play(Intent intent) {
        WorkoutExercisesPlayerActivity player = Robolectric.buildActivity(WorkoutExercisesPlayerActivity.class, intent).setup().get();
        SurfaceView surface = player.findViewById(R.id.video_view);
        for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(surface).getFakeSurfaceHolder().getCallbacks())) {
            callback.surfaceCreated(surface.getHolder());
        }
        return player;
    }

    /**
     * Lets the player run for some seconds, or until its finish screen shows. The screen handles each second's ten
     * ticks together (a phase that starts mid-second starts at the next whole second).
     */
    private void run(WorkoutExercisesPlayerActivity player, int seconds) {
        View finish = player.findViewById(R.id.finish_layout);
        for (int second = 0; second < seconds && finish.getVisibility() != View.VISIBLE; second++) {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String rowText(RecyclerView list, int row, int id) {
        return text(list.getChildAt(row), id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
