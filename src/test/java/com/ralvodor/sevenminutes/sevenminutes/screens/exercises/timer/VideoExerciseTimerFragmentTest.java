/*
 * Robolectric tests of the set logger and interval timer that the Jumping Jacks exercise screen
 * opens with its log button. Each test starts the app through
 * ExerciseScreenTest.startOnJumpingJacks, then opens the logger, downloading the exercise's videos
 * first when they are not on disk yet. Helpers pick a calendar day, type into set rows the way a
 * user does, and read saved sets back through the app component, keyed by the day's timestamp and
 * an exercise id. The timer test swaps RxJava's computation scheduler for a TestScheduler and puts
 * trampoline back in a finally block, because RxJavaPlugins is global state.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.exercises.timer;

import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.Screens;
import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;
import com.ralvodor.sevenminutes.sevenminutes.base.SevenMinutesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.bradetix.screen.ExerciseScreen;
import app.bradetix.screen.ExerciseScreenTest;
import app.di.AppComponent;
import model.ExerciseEntry;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import static app.bradetix.screen.ExerciseScreenTest.click;
import static app.bradetix.screen.ExerciseScreenTest.downloadAndStart;
import static app.bradetix.screen.ExerciseScreenTest.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VideoExerciseTimerFragmentTest {

    /** The set logger of Jumping Jacks (exercise 1), reached by its exercise screen's log button. */
    static VideoExerciseTimerFragment openLogger(SevenMinutesActivity activity, boolean videoMissing) throws Exception {
        // Pass videoMissing as true only when the exercise's videos have not been downloaded yet
        // in this test. In that case a download dialog tagged "download" has to be completed
        // before the logger appears. On a later visit to the same exercise the files are already
        // on disk and no dialog is shown.
        ExerciseScreen screen = Screens.find(activity, ExerciseScreen.class);
        click(screen, R.id.full_exercise_edit);
        if (videoMissing) {
            downloadAndStart(screen);
        }
        return Screens.find(activity, VideoExerciseTimerFragment.class);
    }

    /** The day the logger's calendar has selected, in milliseconds. */
    private static long selectedDay(VideoExerciseTimerFragment logger) {
        // Returns the Date's epoch milliseconds. stored() looks up the history row by exactly this
        // value, so it must be read while the logger is still showing. After save the screen
        // returns to the exercise screen.
        return ((MaterialCalendarView) logger.getView().findViewById(R.id.material_calendar_view))
                .getSelectedDate().getDate().getTime();
    }

    /** Opens the calendar and taps the 1st of the shown month (the page holding the selected day). */
    private static long pickFirstOfMonth(VideoExerciseTimerFragment logger) {
        // Opens the calendar first, so its pager and day cells exist to be searched.
        click(logger, R.id.date_text_layout);
        MaterialCalendarView calendar = logger.getView().findViewById(R.id.material_calendar_view);
        // The pager can hold pages for neighbouring months. Only the page with a checked
        // CheckedTextView (the currently selected day) is the one on screen. On that page, the
        // first visible cell reading "1" is tapped; invisible cells from other months are passed
        // over. For example, if the 17th is selected, its month's 1st is tapped. If no page has a
        // checked day, nothing is tapped.
        for (View page : children((ViewGroup) calendar.findViewById(R.id.mcv_pager))) {
            View first = null;
            boolean shown = false;
            for (View day : children((ViewGroup) page)) {
                shown |= day instanceof CheckedTextView && ((CheckedTextView) day).isChecked();
                if (first == null && day.getVisibility() == View.VISIBLE && "1".contentEquals(((TextView) day).getText())) {
                    first = day;
                }
            }
            if (shown) {
                first.performClick();
                Screens.idle();
            }
        }
        // Reads the selection after the tap, so the caller gets the 1st's timestamp to use as the
        // storage key.
        return calendar.getSelectedDate().getDate().getTime();
    }

    /**
     * Copies the children in index order so the calendar loops can use for-each.
     */
    private static java.util.List<View> children(ViewGroup group) {
        java.util.List<View> views = new java.util.ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            views.add(group.getChildAt(i));
        }
        return views;
    }

    /** Types into a set row as a user does: focus the field, then its text. */
    static void type(VideoExerciseTimerFragment logger, int row, String weight, String reps, String time) {
        // Each child of cell_container is one set row, and its children 0, 1 and 2 are the weight,
        // reps and time fields.
        ViewGroup cells = (ViewGroup) ((ViewGroup) logger.getView().findViewById(R.id.cell_container)).getChildAt(row);
        EditText weightField = (EditText) cells.getChildAt(0);
        EditText repsField = (EditText) cells.getChildAt(1);
        // Weight is focused and filled before reps, and reps takes focus before its text, as a
        // user moving field to field would do. Time gets its text without focus. Passing "" for
        // all three clears the row.
        weightField.requestFocus();
        weightField.setText(weight);
        repsField.requestFocus();
        repsField.setText(reps);
        ((EditText) cells.getChildAt(2)).setText(time);
        Screens.idle();
    }

    private static List<ExerciseEntry> stored(long day) {
        // Exercise id 1 is Jumping Jacks, the exercise every test opens first.
        return stored(day, 1);
    }

    private static List<ExerciseEntry> stored(long day, long exerciseId) {
        AppComponent app = SevenMinutesApplication.getAppComponent();
        // Two steps: the day's timestamp gives a history id. getId combines that with the exercise
        // id to make the key that getByHistoryExercise lists the saved sets by.
        long historyId = app.historyDao().getIdByTimestamp(day);
        return app.getSessionManager().getByHistoryExercise(app.getSettings().getId(historyId, exerciseId));
    }

    private static String row(VideoExerciseTimerFragment logger, int row) {
        ViewGroup cells = (ViewGroup) ((ViewGroup) logger.getView().findViewById(R.id.cell_container)).getChildAt(row);
        // Joins the weight and reps texts with "/". A saved weight of 20 comes back as "20.0", so
        // a reloaded row reads "20.0/10".
        return ((TextView) cells.getChildAt(0)).getText() + "/" + ((TextView) cells.getChildAt(1)).getText();
    }

    @Test
    public void twoSetsLoggedOnADateAreStoredShownAgainAndOneIsRemoved() throws Exception {
        // Picks the 1st of the month, so the sets are saved under a day that is usually not today.
        // A fresh logger opens on today. This shows the date choice is honoured.
        SevenMinutesActivity activity = ExerciseScreenTest.startOnJumpingJacks();
        VideoExerciseTimerFragment logger = openLogger(activity, true);
        long day = pickFirstOfMonth(logger);
        // Row 0 leaves time blank and row 1 sets 45 s. The stored list keeps row order, so index 0
        // is row 0.
        type(logger, 0, "20", "10", "");
        type(logger, 1, "25", "8", "45");
        click(logger, R.id.video_exercise_timer_save);

        List<ExerciseEntry> sets = stored(day);
        assertEquals(2, sets.size());
        assertEquals(20.0, sets.get(0).getWeight(), 0);
        assertEquals(10, sets.get(0).getRepetition());
        assertEquals(8, sets.get(1).getRepetition());
        assertEquals(45.0, sets.get(1).getTime(), 0);

        // Saving went back to the exercise screen; the logger opens again on today, then on the day.
        logger = openLogger(activity, false);
        // Returns to the same 1st of the month, so the rows show the two saved sets.
        pickFirstOfMonth(logger);
        assertEquals("20.0/10", row(logger, 0));
        assertEquals("25.0/8", row(logger, 1));
        // Clearing every field of row 1 and saving leaves only row 0's set for that day.
        type(logger, 1, "", "", "");
        click(logger, R.id.video_exercise_timer_save);
        assertEquals(1, stored(day).size());
    }

    /** Clearing one exercise's sets of a day keeps the sets that another exercise logged on it. */
    @Test
    public void clearingOneExercisesSetsKeepsAnotherExercisesSetsOfThatDay() throws Exception {
        SevenMinutesActivity activity = ExerciseScreenTest.startOnJumpingJacks();
        VideoExerciseTimerFragment logger = openLogger(activity, true);
        // No date is picked, so the set is saved under today.
        type(logger, 0, "20", "10", "");
        // Read before saving, because saving leaves the logger.
        long today = selectedDay(logger);
        click(logger, R.id.video_exercise_timer_save);
        // Moves to the next exercise of the category. The test treats it as exercise id 5. Its
        // video has not been downloaded yet, so the next openLogger passes true.
        click(Screens.find(activity, ExerciseScreen.class), R.id.next_exercise_btn);
        logger = openLogger(activity, true);
        type(logger, 0, "30", "12", "");
        click(logger, R.id.video_exercise_timer_save);
        assertEquals(1, stored(today, 5).size());

        // Saving went back to the exercise screen as it was opened, on Jumping Jacks.
        logger = openLogger(activity, false);
        // Clearing row 0 removes Jumping Jacks' only set for today. The following asserts show
        // that exercise 5's set of the same day stays.
        type(logger, 0, "", "", "");
        click(logger, R.id.video_exercise_timer_save);
        assertEquals(0, stored(today).size());
        assertEquals(12, stored(today, 5).get(0).getRepetition());
    }

    /** Types on the hardware keyboard, key by key, into the focused field. */
    private static String keys(EditText field, String text) {
        // Typing through dispatched key events puts each character through the field's input
        // filtering, which setText would skip. The returned text is what the field kept.
        field.requestFocus();
        // The virtual keyboard map turns each character into its key down and key up events.
        for (KeyEvent event : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())) {
            field.dispatchKeyEvent(event);
        }
        Screens.idle();
        return field.getText().toString();
    }

    @Test
    public void fieldsTakeOnlyNumbersAndABlankFieldCountsAsZero() throws Exception {
        SevenMinutesActivity activity = ExerciseScreenTest.startOnJumpingJacks();
        VideoExerciseTimerFragment logger = openLogger(activity, true);
        ViewGroup cells = logger.getView().findViewById(R.id.cell_container);
        ViewGroup first = (ViewGroup) cells.getChildAt(0);
        // The letter is refused and the decimal point is kept for weight.
        assertEquals("7.5", keys((EditText) first.getChildAt(0), "a7.5"));
        // Reps are whole numbers: the point is refused as well.
        assertEquals("12", keys((EditText) first.getChildAt(1), "1.2x"));
        ViewGroup second = (ViewGroup) cells.getChildAt(1);
        // Only reps are typed in the second row. The asserts after save show a blank weight stored
        // as 0.0.
        assertEquals("6", keys((EditText) second.getChildAt(1), "6"));
        long today = selectedDay(logger);
        click(logger, R.id.video_exercise_timer_save);

        List<ExerciseEntry> sets = stored(today);
        assertEquals(2, sets.size());
        assertEquals(7.5, sets.get(0).getWeight(), 0);
        assertEquals(12, sets.get(0).getRepetition());
        assertEquals(0.0, sets.get(1).getWeight(), 0);
        assertEquals(6, sets.get(1).getRepetition());
    }

    @Test
    public void aRowWhoseWeightIsALonePointIsSkippedOnSave() throws Exception {
        SevenMinutesActivity activity = ExerciseScreenTest.startOnJumpingJacks();
        VideoExerciseTimerFragment logger = openLogger(activity, true);
        // A weight of just "." does not parse as a number. The asserts show that row is not saved
        // at all, while the valid second row is.
        type(logger, 0, ".", "5", "");
        type(logger, 1, "20", "10", "");
        long today = selectedDay(logger);
        click(logger, R.id.video_exercise_timer_save);

        List<ExerciseEntry> sets = stored(today);
        assertEquals(1, sets.size());
        assertEquals(20.0, sets.get(0).getWeight(), 0);
        assertEquals(10, sets.get(0).getRepetition());
    }

    @Test
    public void theTimerRunsWorkThenRestPausesAndCountsRounds() throws Exception {
        // Runs pending main-thread work before the scheduler is replaced.
        Screens.idle();
        TestScheduler clock = new TestScheduler();
        // Every computation scheduler request now gets the test clock, so the timer moves only
        // when run() advances it.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // The pips and the bell: Robolectric's player needs to be told their length to play them.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        try {
            SevenMinutesActivity activity = ExerciseScreenTest.startOnJumpingJacks();
            // The active preset: 8 rounds of 20 s work and 10 s rest.
            VideoExerciseTimerFragment logger = openLogger(activity, true);
            // The preset's 20 s of work appears before starting.
            assertEquals("00:20", text(logger, R.id.work_time_text));
            // The full time counts no rest after the last round: 8 x 20 s + 7 x 10 s.
            assertEquals("03:50", text(logger, R.id.full_time_text));
            assertEquals("Reset", text(logger, R.id.reset_button));
            assertEquals("Start", text(logger, R.id.start_button));
            click(logger, R.id.start_button);
            assertEquals("Round 1/8", text(logger, R.id.round_text));
            // Five seconds into the work: 20 − 5 = 00:15 left, and 230 − 5 = 225 s, shown as
            // 03:45.
            run(clock, 5);
            assertEquals("00:15", text(logger, R.id.work_time_text));
            assertEquals("03:45", text(logger, R.id.full_time_text));

            // A second press pauses the timer. The five seconds that follow leave the work time
            // unchanged at 00:15.
            click(logger, R.id.start_button);
            assertEquals("Resume", text(logger, R.id.start_button));
            run(clock, 5);
            assertEquals("00:15", text(logger, R.id.work_time_text));

            // Resumes with 15 s of work left. Twenty seconds use those 15 s and 5 s of the 10 s
            // rest.
            click(logger, R.id.start_button);
            run(clock, 20);
            // 25 s into the set: the rest shows its last 5 s.
            assertEquals("00:05", text(logger, R.id.rest_time_text));
            run(clock, 5);
            assertEquals("Round 2/8", text(logger, R.id.round_text));
            // The last round ends with its work, at the full time: the timer is idle again.
            for (int second = 30; second < 230; second++) {
                run(clock, 1); // each round starts on the main thread when the one before ends
            }
            assertEquals("03:50", text(logger, R.id.full_time_text));
            assertEquals("Start", text(logger, R.id.start_button));
        } finally {
            // Restored even when an assertion fails, because the handler is global and would
            // otherwise carry the test clock into later tests.
            RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
        }
    }

    /**
     * Advancing the clock fires the Rx timers. Idling then lets the main thread apply the
     * resulting UI updates before the caller reads the texts.
     */
    private static void run(TestScheduler clock, int seconds) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        Screens.idle();
    }
}
