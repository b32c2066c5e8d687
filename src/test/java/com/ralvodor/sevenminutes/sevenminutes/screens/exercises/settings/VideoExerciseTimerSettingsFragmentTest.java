/*
 * Tests the timer presets screen reached from the exercise set logger. startOnSettings opens
 * Jumping Jacks, goes through the video download and lands on the logger. openSettings then moves
 * to the presets through the logger's back_button. Presets are read back through the app
 * component's TimerDao, with work and rest times in milliseconds and a round count. Helpers pick a
 * work time in the wheel dialog and fetch list rows, scrolling each row into view first so its
 * view holder exists.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.exercises.settings;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.Screens;
import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;
import com.ralvodor.sevenminutes.sevenminutes.base.SevenMinutesActivity;
import com.ralvodor.sevenminutes.sevenminutes.screens.exercises.timer.VideoExerciseTimerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.bradetix.screen.ExerciseScreen;
import app.bradetix.screen.ExerciseScreenTest;
import app.dao.TimerDao;
import model.Timer;
import touch.ItemTouchAdapter;

import static app.bradetix.screen.ExerciseScreenTest.click;
import static app.bradetix.screen.ExerciseScreenTest.downloadAndStart;
import static app.bradetix.screen.ExerciseScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VideoExerciseTimerSettingsFragmentTest {

    /** The timer presets, reached from the set logger's settings button. */
    private static VideoExerciseTimerSettingsFragment openSettings(SevenMinutesActivity activity) {
        VideoExerciseTimerFragment logger = Screens.find(activity, VideoExerciseTimerFragment.class);
        click(logger, R.id.back_button);
        return Screens.find(activity, VideoExerciseTimerSettingsFragment.class);
    }

    private static SevenMinutesActivity startOnSettings() throws Exception {
        SevenMinutesActivity activity = ExerciseScreenTest.startOnJumpingJacks();
        ExerciseScreen screen = Screens.find(activity, ExerciseScreen.class);
        click(screen, R.id.full_exercise_edit);
        // downloadAndStart runs the download dialog so the flow goes on to the logger.
        downloadAndStart(screen);
        return activity;
    }

    /** Picks minutes and seconds for the work time in the time dialog, then Done. */
    private static void pickWorkTime(VideoExerciseTimerSettingsFragment settings, int minutes, int seconds) {
        click(settings, R.id.work_time_value);
        // The time dialog is a DialogFragment found by its tag.
        DialogFragment dialog = (DialogFragment) settings.getParentFragmentManager().findFragmentByTag("open_dialog");
        // Wheel 0 holds minutes and wheel 1 seconds, and the position is the value, so positions 1
        // and 5 read 01:05.
        ViewGroup wheels = dialog.getView().findViewById(R.id.wheel_container);
        ((WheelPicker) wheels.getChildAt(0)).setSelectedItemPosition(minutes);
        ((WheelPicker) wheels.getChildAt(1)).setSelectedItemPosition(seconds);
        // Done confirms the picked time; idle lets the screen show it.
        dialog.getView().findViewById(R.id.done).performClick();
        Screens.idle();
    }

    private static RecyclerView list(VideoExerciseTimerSettingsFragment settings) {
        return settings.getView().findViewById(R.id.timers_recycle_view);
    }

    /** The row of that list position, scrolled into view. */
    private static View row(VideoExerciseTimerSettingsFragment settings, int position) {
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, so the list
        // scrolls to the row and lays it out first.
        list(settings).scrollToPosition(position);
        Screens.idle();
        return list(settings).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aNewTimerIsAddedChosenAndMovedToTheTop() throws Exception {
        SevenMinutesActivity activity = startOnSettings();
        TimerDao timers = SevenMinutesApplication.getAppComponent().timerDao();
        VideoExerciseTimerSettingsFragment settings = openSettings(activity);
        pickWorkTime(settings, 1, 5);
        // 1 min 5 s is 65000 ms, the work value searched below.
        assertEquals("01:05", text(settings, R.id.work_time_value));
        click(settings, R.id.video_exercise_timer_settings_save);

        // Saved with the rest and rounds of the active timer (10 s, 8); back on the logger.
        Timer added = timers.findTimerByValues(65000, 10000, 8);
        // Id 4 means the new preset was added after three existing ones.
        assertEquals(4, added.getId());
        settings = openSettings(activity);
        assertEquals(4, list(settings).getAdapter().getItemCount());
        // Tapping row 3, the new last row, makes it the selected timer and shows its work time.
        row(settings, 3).performClick();
        Screens.idle();
        assertEquals(4, timers.findTimerBySelected(1).getId());
        assertEquals("01:05", text(settings, R.id.work_time_value));

        // Edit, drag the new timer up to the top (the drag handle's moves, one row at a time), Done.
        click(settings, R.id.recycler_control_button);
        ItemTouchAdapter rows = (ItemTouchAdapter) list(settings).getAdapter();
        // onItemMove is called once per step, as a drag would, moving the row one place at a time
        // from 3 down to 0.
        rows.onItemMove(3, 2);
        rows.onItemMove(2, 1);
        rows.onItemMove(1, 0);
        // A second press ends edit mode; after that, findAllTimers returns the new order.
        click(settings, R.id.recycler_control_button);
        List<Timer> ordered = timers.findAllTimers();
        assertEquals(4, ordered.get(0).getId());
        // Timer 4 is now first, and timer 1 moves to second.
        assertEquals(1, ordered.get(1).getId());
    }

    @Test
    public void theActiveTimerIsNotDeletedAndTheSameTimerIsNotAddedTwice() throws Exception {
        SevenMinutesActivity activity = startOnSettings();
        TimerDao timers = SevenMinutesApplication.getAppComponent().timerDao();
        VideoExerciseTimerSettingsFragment settings = openSettings(activity);
        // Edit mode shows the delete buttons.
        click(settings, R.id.recycler_control_button);
        // Row 0 is the active timer (1), row 1 timer 2.
        row(settings, 0).findViewById(R.id.delete_button).performClick();
        Screens.idle();
        // Timer 2 is removed, so three presets become two.
        row(settings, 1).findViewById(R.id.delete_button).performClick();
        Screens.idle();
        assertEquals(2, timers.findAllTimers().size());
        assertTrue(timers.findTimerBySelected(1).getId() == 1);
        // No stored timer has these values.
        assertEquals(null, timers.findTimerByValues(30000, 10000, 10));

        // The active timer's own values, saved again, add nothing.
        pickWorkTime(settings, 0, 20);
        // 0 min 20 s is 20000 ms, the same work time as the active timer.
        click(settings, R.id.video_exercise_timer_settings_save);
        // Still two: saving values that match a stored timer adds no row.
        assertEquals(2, timers.findAllTimers().size());
    }
}
