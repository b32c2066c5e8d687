/*
 * Tests the settings step between a custom workout's detail screen and its player: the minutes
 * field, the interval presets screen, the download dialog and the intent that starts the player.
 * openSettings reaches the screen from My workouts through the seeded routine. The first test runs
 * against WallServer to fetch the four videos, then checks the values stored in BooleanPrefs, the
 * extras passed to EvroTixPlayerActivity and the player's total progress. The second checks how
 * the minutes field bounds typed values, and that leaving the intervals screen without saving
 * stores nothing.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.custom.settings;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.Screens;
import com.ralvodor.sevenminutes.sevenminutes.base.SevenMinutesActivity;
import com.ralvodor.sevenminutes.sevenminutes.screens.custom.CustomFlow;
import com.ralvodor.sevenminutes.sevenminutes.screens.custom.detail.EvroTixDetailFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.custom.interval.CustomIntervalsFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.custom.player.EvroTixPlayerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import localserver.WallServer;
import model.Exercise;
import prefs.BooleanPrefs;
import storage.StoragePathProvider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomSettingsFragmentTest {

    @After
    public void clockBack() {
        // The first test installs a TestScheduler; this puts the trampoline scheduler back so it
        // does not carry over to later tests.
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
    }

    /** My workouts, a tap on the seeded workout, then its Settings and start. */
    private static CustomSettingsFragment openSettings(SevenMinutesActivity activity) {
        CustomFlow.tapRow(CustomFlow.openMyWorkouts(activity).getView(), "My Morning Routine");
        EvroTixDetailFragment detail = Screens.find(activity, EvroTixDetailFragment.class);
        // Guards the route: the detail screen must show the seeded routine with its four exercises
        // before start is pressed.
        assertEquals("My Morning Routine", Screens.text(activity, R.id.title_text));
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.recyclerView_Exercises)).getAdapter().getItemCount());
        CustomFlow.clickIn(detail, R.id.start_workout_button);
        return Screens.find(activity, CustomSettingsFragment.class);
    }

    @Test
    public void settingsAndIntervalsReachThePlayerAfterTheVideosAreDownloaded() throws Exception {
        // Started before the app so it can serve the videos the download dialog fetches; it is
        // stopped once the download has finished.
        WallServer server = WallServer.startFromSettings();
        SevenMinutesActivity activity = Screens.startMain();
        CustomSettingsFragment settings = openSettings(activity);
        // Minutes read 7 by default; plus raises them before the intervals are set.
        assertEquals("7", Screens.text(activity, R.id.minutes_value));
        CustomFlow.clickIn(settings, R.id.minutes_plus);
        CustomFlow.clickIn(settings, R.id.set_custom_interval);
        CustomIntervalsFragment intervals = Screens.find(activity, CustomIntervalsFragment.class);
        CustomFlow.clickIn(intervals, R.id.custom_tabata_layout);
        RecyclerView rows = intervals.getView().findViewById(R.id.custom_intervals_recycler_view);
        // Row 4's switch changes one interval setting on top of the chosen preset.
        rows.getChildAt(4).findViewById(R.id.interval_switch).performClick();
        CustomFlow.clickIn(intervals, R.id.custom_intervals_save_button);

        Context context = activity;
        // The saved values per key: exercise length 20, preview interval 16, rest break 10,
        // minutes 12.
        assertEquals(Arrays.asList(20, 16, 10, 12), Arrays.asList(BooleanPrefs.getInt(context, "exercise_length_key", 0),
                BooleanPrefs.getInt(context, "preview_time_interval_key", 0), BooleanPrefs.getInt(context, "length_of_rest_break", 0),
                BooleanPrefs.getInt(context, "current_minutes_key", 0)));
        // Each default is the opposite of the expected value, so a missing key fails the check.
        assertFalse(BooleanPrefs.getBoolean(context, "preview_key", true));
        assertTrue(BooleanPrefs.getBoolean(context, "rest_time_key", false));

        // Found again after returning from the intervals screen; the minutes field now shows the
        // stored 12.
        settings = Screens.find(activity, CustomSettingsFragment.class);
        assertEquals("12", Screens.text(activity, R.id.minutes_value));
        CustomFlow.clickIn(settings, R.id.begin_workout);
        // No videos exist yet, so begin_workout opens the download dialog, which reports
        // completion before the files are checked.
        DialogFragment download = (DialogFragment) settings.getParentFragmentManager().findFragmentByTag("download");
        assertEquals(activity.getString(R.string.c_download_completed), ((TextView) download.getDialog().findViewById(R.id.download_completed_textView)).getText().toString());
        // File.list gives no fixed order, so the names are sorted before they are compared.
        assertArrayEquals(new String[]{"jumping_jacks.mp4", "plank.mp4", "push_ups.mp4", "squats.mp4"}, sorted(new File(StoragePathProvider.getStoragePath(activity)).list()));
        download.getDialog().findViewById(R.id.start_workout_button).performClick();
        Screens.idle();
        server.stop();

        // peek reads the started intent without removing it from Robolectric's queue.
        Intent start = shadowOf(activity).peekNextStartedActivity();
        // The extras carry the values saved in the prefs above.
        assertEquals(20, start.getIntExtra("exercise_time", 0));
        assertEquals(10, start.getIntExtra("rest_time", 0));
        assertEquals(12, start.getIntExtra("full_exercise_time", 0));
        assertTrue(start.getBooleanExtra("rest_check", false) && !start.getBooleanExtra("preview_check", true));
        // Workout 4 is the seeded routine; its exercises travel as a parcelable list in routine
        // order.
        assertEquals(4L, start.getLongExtra("workout_id", 0));
        List<String> names = new ArrayList<>();
        for (Exercise exercise : start.<Exercise>getParcelableArrayListExtra("exercise_list")) names.add(exercise.getVideoName());
        assertEquals(Arrays.asList("jumping_jacks", "squats", "push_ups", "plank"), names);

        // A fresh TestScheduler that is never advanced keeps the player's timers still, so only
        // its setup is checked.
        RxJavaPlugins.setComputationSchedulerHandler(s -> new TestScheduler());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        EvroTixPlayerActivity player = Screens.startNext(activity, EvroTixPlayerActivity.class);
        // 12 minutes × 60 × 1000 = 720000 ms is the maximum of the full progress bar.
        assertEquals(12 * 60 * 1000, ((ProgressBar) player.findViewById(R.id.full_progress_bar)).getMax());
    }

    @Test
    public void minutesStayWithinTheirBoundsAndIntervalsChangeOnlyOnSave() {
        SevenMinutesActivity activity = Screens.startMain();
        CustomSettingsFragment settings = openSettings(activity);
        // Minus at 7 leaves 7, the lower bound.
        CustomFlow.clickIn(settings, R.id.minutes_minus);
        assertEquals("7", Screens.text(activity, R.id.minutes_value));
        // A typed 450 is clamped to 300, the upper bound.
        type(activity, "450");
        assertEquals("300", Screens.text(activity, R.id.minutes_value));
        // A typed 0 is confirmed; opening the intervals screen stores the minutes, and 7 is kept
        // instead of 0.
        type(activity, "0");
        CustomFlow.clickIn(settings, R.id.set_custom_interval);
        assertEquals(7, BooleanPrefs.getInt(activity, "current_minutes_key", 0));

        CustomIntervalsFragment intervals = Screens.find(activity, CustomIntervalsFragment.class);
        // Choosing a preset fills the rows, the first showing 30, but writes no pref yet.
        CustomFlow.clickIn(intervals, R.id.custom_hit_choice_layout);
        RecyclerView rows = intervals.getView().findViewById(R.id.custom_intervals_recycler_view);
        assertEquals("30", ((TextView) rows.getChildAt(0).findViewById(R.id.interval_length_time)).getText().toString());
        // Back without saving leaves exercise_length_key absent, so the -1 default comes back, and
        // the settings screen is shown again.
        CustomFlow.clickIn(intervals, R.id.back_button);
        assertEquals(-1, BooleanPrefs.getInt(activity, "exercise_length_key", -1));
        assertNotNull(Screens.find(activity, CustomSettingsFragment.class));
    }

    /** Types into the minutes field and presses the keyboard's Done. */
    private static void type(SevenMinutesActivity activity, String minutes) {
        EditText field = activity.findViewById(R.id.minutes_value);
        field.setText(minutes);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Screens.idle();
    }

    private static String[] sorted(String[] names) {
        // Sorts in place and returns the same array.
        Arrays.sort(names);
        return names;
    }
}
