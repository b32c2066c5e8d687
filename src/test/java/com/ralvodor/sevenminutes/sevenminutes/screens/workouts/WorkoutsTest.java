package com.ralvodor.sevenminutes.sevenminutes.screens.workouts;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.bradetix.screen.ExerciseScreen;
import app.dao.CaloriesDao;
import app.dao.ExerciseDao;
import app.dao.WorkoutDayDao;
import app.database.DatabaseHelper;
import downloaddialog.DownloadDialog;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import localserver.WallServer;
import model.Calorie;
import model.Exercise;
import model.HistoryRecord;
import storage.StoragePathProvider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
        Screens.idle(); // loads Screens, which makes io() and computation() run at once; computation() is then the clock
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
    }

    @After
    public void tearDown() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
    }

    /** The tab lists the seeded circuits with their counts and muscle maps, under the paid-plans panel. */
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

    /** Start fetches the videos missing on disk from the content server, then opens the player. */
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

    /** The player runs both rounds to the finish screen and saves the day with one calories row per exercise. */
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
        assertEquals("Core Blast", days.get(0).getSupersetName());
        assertEquals(36, days.get(0).getCalories());
        int fullRows = 0;
        for (Calorie row : new CaloriesDao(db).getCaloriesByWorkoutsPerDay(days.get(0).getId())) {
            if (row.getDuration() == 40) fullRows++;
        }
        assertEquals(10, fullRows);
        Screens.click(player, R.id.done_button);
        assertTrue(player.isFinishing());
    }

    /** Share on the finish screen writes the screenshot and opens the share sheet with it. */
    @Test
    public void shareWritesTheScreenshotAndOpensTheShareSheet() throws Exception {
        // FileProvider caches the roots it read in a static map, and each test has its own storage folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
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
        assertEquals(Uri.parse("content://com.ralvodor.sevenminutes.sevenminutes.fileprovider/screenshots/ACME_FINISH.png"), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** Player rules: a preview, then per exercise get-ready, work and rest; a longer rest between rounds; then the end. */
    @Test
    public void phasesRunInOrderWithRestsBetweenExercisesAndRounds() {
        WorkoutExercisesPlayerActivity player = play(playerIntent(2, 10, 5, 8000, 2));
        List<String> phases = new ArrayList<>();
        for (int second = 0; second < 200 && !phases.contains("done"); second++) {
            String phase = phase(player);
            String last = phases.isEmpty() ? "" : phases.get(phases.size() - 1);
            if (phase != null && !phase.replaceAll("^rest \\d+", "rest").equals(last.replaceAll("^rest \\d+", "rest"))) phases.add(phase);
            run(player, 1);
        }
        assertEquals(Arrays.asList("preview", "ready", "work", "rest 4 > Wall Sit", "ready", "work", "rest 7 > Jumping Jacks",
                "ready", "work", "rest 4 > Wall Sit", "ready", "work", "done"), phases);
    }

    /** Player rules: pause holds the clock; next skips (saving only an exercise done for more than 8 s); previous; skip rest. */
    @Test
    public void pauseNextPreviousAndSkipRest() {
        WorkoutExercisesPlayerActivity player = play(playerIntent(3, 20, 5, 8000, 1));
        ViewPager pager = player.findViewById(R.id.viewpager);
        run(player, 15);
        assertEquals(View.INVISIBLE, player.findViewById(R.id.prev_button).getVisibility());
        tap(player, R.id.next_button);
        assertEquals(1, pager.getCurrentItem());
        run(player, 20);
        String left = Screens.text(player, R.id.progress_text);
        tap(player, R.id.time_control_button);
        run(player, 5);
        assertEquals(left, Screens.text(player, R.id.progress_text));
        tap(player, R.id.time_control_button);
        run(player, 2);
        tap(player, R.id.next_button);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.INVISIBLE, player.findViewById(R.id.next_button).getVisibility());
        run(player, 1);
        tap(player, R.id.prev_button);
        assertEquals(1, pager.getCurrentItem());
        for (int second = 0; second < 40 && player.findViewById(R.id.rest_layout).getVisibility() != View.VISIBLE; second++) run(player, 1);
        assertEquals("Push-ups", Screens.text(player, R.id.rest_exercise_name_title));
        tap(player, R.id.skip_rest_button);
        assertEquals(View.INVISIBLE, player.findViewById(R.id.rest_layout).getVisibility());
        assertEquals(2, pager.getCurrentItem());
        run(player, 60);

        DatabaseHelper db = new DatabaseHelper(player);
        List<Calorie> rows = new CaloriesDao(db).getCaloriesByWorkoutsPerDay(new WorkoutDayDao(db).getAllWorkoutDays().get(0).getId());
        assertEquals("Wall Sit", rows.get(0).getTitle());
        assertTrue(rows.get(0).getDuration() > 8 && rows.get(0).getDuration() < 20);
        assertEquals("Wall Sit", rows.get(1).getTitle());
        assertEquals(20, rows.get(1).getDuration());
        assertEquals("Push-ups", rows.get(2).getTitle());
        assertEquals(20, rows.get(2).getDuration());
    }

    /** Player rules: after a skipped rest the next exercise runs its whole work time. */
    @Test
    public void afterASkippedRestTheNextExerciseRunsItsWholeWorkTime() {
        WorkoutExercisesPlayerActivity player = play(playerIntent(3, 20, 5, 8000, 1));
        for (int second = 0; second < 60 && player.findViewById(R.id.rest_layout).getVisibility() != View.VISIBLE; second++) run(player, 1);
        tap(player, R.id.skip_rest_button);
        run(player, 15);
        assertEquals("work", phase(player));
    }

    /** Player rules: at the end each exercise played is saved once, the last one included. */
    @Test
    public void eachExerciseIsSavedOnceWhenTheWorkoutEnds() {
        WorkoutExercisesPlayerActivity player = play(playerIntent(2, 10, 5, 8000, 1));
        run(player, 100);
        assertEquals(View.VISIBLE, player.findViewById(R.id.finish_layout).getVisibility());
        DatabaseHelper db = new DatabaseHelper(player);
        List<Calorie> rows = new CaloriesDao(db).getCaloriesByWorkoutsPerDay(new WorkoutDayDao(db).getAllWorkoutDays().get(0).getId());
        assertEquals(2, rows.size());
        assertEquals(10, rows.get(1).getDuration());
    }

    /** Player rules: previous from round 2's first exercise goes back into round 1, which still ends with the round rest. */
    @Test
    public void previousIntoTheRoundBeforeStillEndsItWithTheRoundRest() {
        WorkoutExercisesPlayerActivity player = play(playerIntent(2, 10, 5, 8000, 2));
        tap(player, R.id.next_button);
        tap(player, R.id.next_button);
        tap(player, R.id.prev_button);
        for (int second = 0; second < 60 && player.findViewById(R.id.rest_layout).getVisibility() != View.VISIBLE; second++) run(player, 1);
        assertEquals("rest 7 > Jumping Jacks", phase(player));
    }

    /** The playlist: a row tapped in round 2 plays that exercise; a row that ended a round shows its divider when reused. */
    @Test
    public void aPlaylistRowPlaysItsExerciseAndOnlyARoundsLastRowLosesItsDivider() {
        WorkoutExercisesPlayerActivity player = play(playerIntent(2, 10, 5, 8000, 2));
        RecyclerView playlist = player.findViewById(R.id.playlist_recycler_view);
        // Each round is its header (two positions) and then its rows: round 2's second row is position 7.
        playlist.findViewHolderForAdapterPosition(7).itemView.performClick();
        run(player, 1);
        assertEquals(3, ((ViewPager) player.findViewById(R.id.viewpager)).getCurrentItem());

        RecyclerView.ViewHolder row = playlist.findViewHolderForAdapterPosition(3);
        assertEquals(View.INVISIBLE, row.itemView.findViewById(R.id.workout_exercise_line).getVisibility());
        playlist.getAdapter().bindViewHolder(row, 2);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.workout_exercise_line).getVisibility());
    }

    /** The circuit page: its exercises in order; previous/next stay off (one circuit per workout); a row opens the exercise. */
    @Test
    public void circuitPageListsItsExercisesAndOpensOne() {
        SevenMinutesActivity activity = openWorkoutsTab();
        openCircuit(activity, 2);
        assertEquals("Leg Day Express", Screens.text(activity, R.id.title_text));
        RecyclerView exercises = activity.findViewById(R.id.workout_exercises_recycler_view);
        assertEquals(5, exercises.getAdapter().getItemCount());
        assertEquals("Squats", rowText(exercises, 0, R.id.workout_exercise_name));
        assertEquals("1 / 5", rowText(exercises, 0, R.id.workout_exercise_description));
        assertFalse(activity.findViewById(R.id.previous_button).isEnabled());
        assertFalse(activity.findViewById(R.id.next_button).isEnabled());
        exercises.getChildAt(0).performClick();
        Screens.idle();
        assertNotNull(Screens.find(activity, ExerciseScreen.class));
    }

    /** Start without a connection: the download dialog closes at once; nothing is fetched, no player starts. */
    @Test
    public void withoutConnectionNothingIsDownloaded() throws Exception {
        WallServer.startFromSettings();
        SevenMinutesActivity activity = openWorkoutsTab();
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        openCircuit(activity, 2);
        assertNull(start(activity));
        assertEquals("Check you Wi-Fi connection", ShadowToast.getTextOfLatestToast());
        assertNull(downloadDialog(activity));
        assertFalse(new File(StoragePathProvider.getStoragePath(activity), "squats.mp4").exists());
    }

    /** Start when a video cannot be written (the videos folder is a plain file): the download dialog closes, no player starts. */
    @Test
    public void aVideoThatCannotBeWrittenClosesTheDownloadDialog() throws Exception {
        WallServer.startFromSettings();
        SevenMinutesActivity activity = openWorkoutsTab();
        File videos = new File(StoragePathProvider.getStoragePath(activity));
        videos.delete();
        videos.getParentFile().mkdirs();
        assertTrue(videos.createNewFile());
        openCircuit(activity, 2);
        assertNull(start(activity));
        Screens.idle();
        assertNull(downloadDialog(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static String phase(WorkoutExercisesPlayerActivity player) {
        if (player.findViewById(R.id.finish_layout).getVisibility() == View.VISIBLE) return "done";
        if (player.findViewById(R.id.rest_layout).getVisibility() == View.VISIBLE) {
            return "rest " + Screens.text(player, R.id.rest_time_text) + " > " + Screens.text(player, R.id.rest_exercise_name_title);
        }
        if (player.findViewById(R.id.description_layout).getVisibility() == View.VISIBLE) return "preview";
        if (player.findViewById(R.id.skip_preview_button).getVisibility() == View.VISIBLE) {
            return Screens.text(player, R.id.title_text).isEmpty() ? null : "ready";
        }
        return "work";
    }

    /** A user's tap: only on a shown view. */
    private void tap(WorkoutExercisesPlayerActivity player, int id) {
        assertEquals(View.VISIBLE, player.findViewById(id).getVisibility());
        player.findViewById(id).performClick();
        run(player, 1);
    }

    /** The player's intent for the seed's first exercises, with short times (seconds; the round rest in ms). */
    private static Intent playerIntent(int exercises, int work, int rest, int roundRest, int rounds) {
        ExerciseDao dao = new ExerciseDao(new DatabaseHelper(RuntimeEnvironment.getApplication()));
        ArrayList<Exercise> list = new ArrayList<>();
        for (long id = 1; id <= exercises; id++) list.add(dao.getExercise(id));
        return new Intent(RuntimeEnvironment.getApplication(), WorkoutExercisesPlayerActivity.class)
                .putParcelableArrayListExtra("exercise_list", list).putExtra("exercise_time", work).putExtra("rest_time", rest)
                .putExtra("round_time", roundRest).putExtra("round_count", rounds).putExtra("superset_id", 1L)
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
