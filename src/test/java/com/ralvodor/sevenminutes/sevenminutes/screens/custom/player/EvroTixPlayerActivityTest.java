/*
 * Drives one custom workout end to end under Robolectric. It seeds empty video files so the
 * download step is skipped, sets the length to one minute, starts the player, then feeds it
 * simulated time until the finish screen shows. Time comes from an RxJava TestScheduler installed
 * as the computation scheduler, advanced in 100 ms steps with the main looper drained after each;
 * clockBack puts the trampoline scheduler back afterwards. The test then checks the phases seen on
 * screen, the history day and calorie rows written to the database, and the share intent.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.custom.player;

import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.Screens;
import com.ralvodor.sevenminutes.sevenminutes.base.SevenMinutesActivity;
import com.ralvodor.sevenminutes.sevenminutes.screens.custom.CustomFlow;
import com.ralvodor.sevenminutes.sevenminutes.screens.custom.detail.EvroTixDetailFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.custom.settings.CustomSettingsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.dao.CaloriesDao;
import app.dao.WorkoutDayDao;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import model.Calorie;
import model.HistoryRecord;
import storage.StoragePathProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EvroTixPlayerActivityTest {

    /**
     * Runs after the test even when it fails, so the TestScheduler installed below does not stay
     * the computation scheduler for later tests.
     */
    @After
    public void clockBack() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
    }

    @Test
    public void playsAOneMinuteWorkoutWithGetReadyAndRestToItsEndAndSavesIt() throws Exception {
        SevenMinutesActivity activity = Screens.startMain();
        File videos = new File(StoragePathProvider.getStoragePath(activity));
        // Empty .mp4 files under the storage path are enough for the video check, so begin_workout
        // goes straight to the player, as the next assertion shows.
        videos.mkdirs();
        for (String name : new String[]{"jumping_jacks", "squats", "push_ups", "plank"}) {
            new FileOutputStream(new File(videos, name + ".mp4")).close();
        }
        CustomFlow.tapRow(CustomFlow.openMyWorkouts(activity).getView(), "My Morning Routine");
        CustomFlow.clickIn(Screens.find(activity, EvroTixDetailFragment.class), R.id.start_workout_button);
        CustomSettingsFragment settings = Screens.find(activity, CustomSettingsFragment.class);
        EditText minutes = activity.findViewById(R.id.minutes_value);
        // One minute covers only part of the four-exercise routine; the saved calorie rows below
        // show it reaching the first two exercises.
        minutes.setText("1");
        minutes.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Screens.idle();

        // Installed only now, after the settings screens are idle, so only the player's timers run
        // on this clock, and they move only when it is advanced.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // Every media source reports a 30000 ms length and no preparation delay, so the shadow
        // MediaPlayer can prepare and play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        CustomFlow.clickIn(settings, R.id.begin_workout);
        // All videos are there, so no download dialog comes first.
        assertNull(settings.getParentFragmentManager().findFragmentByTag("download"));
        EvroTixPlayerActivity player = Screens.startNext(activity, EvroTixPlayerActivity.class);
        SurfaceView surface = player.findViewById(R.id.video_view);
        // The fake holder never creates a surface by itself, so each registered callback is told
        // of one here; a copy is iterated so a callback that changes the list does not disturb the
        // loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(surface).getFakeSurfaceHolder().getCallbacks())) {
            callback.surfaceCreated(surface.getHolder());
        }

        Set<String> seen = new HashSet<>();
        View finish = player.findViewById(R.id.finish_layout);
        // At most 1200 steps of 100 ms, which is 120 s of simulated time, so a player that never
        // finishes fails the assertion below instead of looping forever.
        for (int tick = 0; tick < 1200 && finish.getVisibility() != View.VISIBLE; tick++) {
            clock.advanceTimeBy(100, TimeUnit.MILLISECONDS);
            // Drains the main-thread work that the timer ticks posted, so visibilities and texts
            // are current before they are sampled.
            shadowOf(Looper.getMainLooper()).idle();
            // Phases are sampled at every step because each is on screen only for a while; the set
            // collects them together with every exercise title shown.
            if (player.findViewById(R.id.skip_preview_button).getVisibility() == View.VISIBLE) seen.add("get ready");
            if (player.findViewById(R.id.rest_layout).getVisibility() == View.VISIBLE) seen.add("rest");
            seen.add(Screens.text(player, R.id.exercise_name_title));
        }
        assertEquals(View.VISIBLE, finish.getVisibility());
        // The set itself is the failure message, so a failure shows what was seen.
        assertTrue(seen.toString(), seen.contains("get ready") && seen.contains("rest") && seen.contains("Jumping Jacks") && seen.contains("Squats"));

        // Finishing writes exactly one history day, named after the workout.
        List<HistoryRecord> days = new WorkoutDayDao(CustomFlow.db()).getAllWorkoutDays();
        assertEquals(1, days.size());
        assertEquals("My Morning Routine", days.get(0).getWorkoutName());
        List<String> done = new ArrayList<>();
        // Calorie rows hang off that day's id and come back in exercise order.
        for (Calorie calorie : new CaloriesDao(CustomFlow.db()).getCaloriesByWorkoutsPerDay(days.get(0).getId())) done.add(calorie.getTitle());
        assertEquals(List.of("Jumping Jacks", "Squats"), done);
        // The shown text is the day's stored calories, a space, then the kcal string.
        assertEquals(days.get(0).getCalories() + " " + player.getString(R.string.kcal), Screens.text(player, R.id.kcal_info_text));

        player.findViewById(R.id.share_button).performClick();
        Screens.idle();
        // The started intent wraps the share intent in EXTRA_INTENT, as a chooser does.
        Intent share = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
    }
}
