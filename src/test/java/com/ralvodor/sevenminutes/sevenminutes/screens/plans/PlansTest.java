/*
 * Robolectric tests of the Plans tab: the plan list, a plan's days, a plan day with its pager and
 * start button, the plan player, and a nutrition program's days, meals and recipe. Remote config
 * decides whether a user without access sees the meals or a paywall. The content server starts
 * once for the class. After each test the computation scheduler goes back to trampoline and remote
 * config back to values 0 and 1. Player tests share a static TestScheduler that startPlayer
 * installs and run advances. Navigation helpers click rows or views and idle the main thread
 * before a screen is looked up.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.plans;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.Screens;
import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;
import com.ralvodor.sevenminutes.sevenminutes.base.SevenMinutesActivity;
import com.ralvodor.sevenminutes.sevenminutes.screens.nutritionOld.day.NutritionOneDayFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.nutritionOld.detail.IngredientsFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.nutritionOld.plan.NutritionDaysFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.plans.detail.PlanExercisesFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.plans.extra.ExtraWorkoutsFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.plans.plan.WorkoutsPlanFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.plans.player.PlanExercisesPlayerActivity;
import com.ralvodor.sevenminutes.sevenminutes.screens.subscribeNew.SubscribeWorkout;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import app.bradetix.screen.ExerciseScreen;
import localization.LocalizedStrings;
import model.Calorie;
import model.HistoryRecord;
import storage.StoragePathProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Plans tab, a plan's days, a plan day and its player, a nutrition program's days, meals and recipe. */
@RunWith(RobolectricTestRunner.class)
public class PlansTest {

    /**
     * Set by startPlayer and advanced by run, so run needs startPlayer to have been called first
     * in the same test.
     */
    private static TestScheduler clock;

    /**
     * Runs once for the whole class, before any test.
     */
    @BeforeClass
    public static void contentServer() throws Exception {
        localserver.WallServer.startFromSettings();
    }

    /**
     * RxJavaPlugins and remote config values are global. Resetting them here keeps one test's
     * scheduler or paywall settings out of the next test.
     */
    @After
    public void defaults() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
        remoteConfig(0, 1);
    }

    /** The tab lists the seeded plans, then the nutrition programs. */
    @Test
    public void thePlansTabListsThePlansThenTheNutritionPrograms() {
        RecyclerView list = plansTab().getView().findViewById(R.id.extra_workouts_recycler_view);
        // Three rows: the two plans first, then the nutrition program at position 2.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Beginner Burn", rowText(list, 0, R.id.extra_workouts_name));
        assertEquals("10 min", rowText(list, 0, R.id.extra_workouts_minutes));
        assertEquals("Core and Legs", rowText(list, 1, R.id.extra_workouts_name));
        assertEquals("Lean Start", rowText(list, 2, R.id.extra_workouts_name));
    }

    /** A plan shows its days with their muscle groups, under the paid-plans panel that Close hides. */
    @Test
    public void aPlanShowsItsDays() {
        WorkoutsPlanFragment plan = openPlan(plansTab(), 0);
        assertEquals("Beginner Burn", text(plan, R.id.title_text));
        RecyclerView days = plan.getView().findViewById(R.id.workouts_plan_recycler_view);
        assertEquals(3, days.getAdapter().getItemCount());
        assertEquals("Day 1", rowText(days, 0, R.id.workouts_plan_day));
        assertEquals("Full body", rowText(days, 0, R.id.workouts_plan_muscle_group));
        assertEquals("4 exercises", rowText(days, 0, R.id.workouts_plan_exercises_count));
        assertEquals("Active rest", rowText(days, 1, R.id.workouts_plan_muscle_group));
        // The paid-plans panel is shown when the plan opens. Close only makes it INVISIBLE; it is
        // not removed.
        assertEquals(View.VISIBLE, plan.getView().findViewById(R.id.workouts_paid_layout).getVisibility());
        click(plan, R.id.close_button);
        assertEquals(View.INVISIBLE, plan.getView().findViewById(R.id.workouts_paid_layout).getVisibility());
    }

    /** A plan day downloads its videos, plays to its end and writes its history rows. */
    @Test
    public void aPlanDayPlaysToItsEndAndWritesItsHistory() throws Exception {
        PlanExercisesFragment day = openDay(openPlan(plansTab(), 0), 0);
        assertEquals("Beginner Burn: full body", text(day, R.id.title_text));
        // None of the day's videos are on disk, so Start shows the download dialog first.
        click(day, R.id.plan_exercises_start_button);
        Dialog download = ((DialogFragment) day.getParentFragmentManager().findFragmentByTag("download")).getDialog();
        Screens.waitUntil(() -> download.findViewById(R.id.download_completed_layout).getVisibility() == View.VISIBLE);
        download.findViewById(R.id.start_workout_button).performClick();
        Screens.idle();

        // The intent the day fragment launched is used to build the player activity directly.
        PlanExercisesPlayerActivity player = startPlayer(shadowOf(day.getActivity()).getNextStartedActivity());
        // Runs up to 600 simulated seconds, stopping as soon as the finish layout is visible.
        run(600, player.findViewById(R.id.finish_layout));
        assertEquals(View.VISIBLE, player.findViewById(R.id.finish_layout).getVisibility());
        List<HistoryRecord> days = SevenMinutesApplication.getAppComponent().workoutDayDao().getAllWorkoutDays();
        assertEquals(1, days.size());
        assertEquals("beginner_burn_day_1", days.get(0).getExtraSupersetName());
        List<Calorie> rows = SevenMinutesApplication.getAppComponent().caloriesDao().getCaloriesByWorkoutsPerDay(days.get(0).getId());
        assertEquals(1, rows.get(0).getCode());
        int kcal = 0, worked = 0;
        for (Calorie row : rows) {
            kcal += row.getSweat();
            // Rows lasting 30 s are the exercise rows. The asserts below expect 4 exercises × 2
            // rounds = 8.
            if (row.getDuration() == 30) worked++;
        }
        assertEquals(8, worked); // 4 exercises x 2 rounds of 30 s
        assertTrue(kcal > 0);
        // The day's saved calories must equal the sum of its rows' sweat values, and the player
        // shows the same number.
        assertEquals(kcal, days.get(0).getCaloriesBurned());
        assertEquals(kcal + " kcal", Screens.text(player, R.id.kcal_info_text));
    }

    /** Beginner Burn's first day with its four videos already on disk, started in its player. */
    private static PlanExercisesPlayerActivity playFirstDayWithItsVideos() throws Exception {
        PlanExercisesFragment day = openDay(openPlan(plansTab(), 0), 0);
        // Empty video files are created so that Start opens the player without the download
        // dialog.
        videosOnDisk(day, "jumping_jacks", "squats", "push_ups", "plank");
        click(day, R.id.plan_exercises_start_button);
        PlanExercisesPlayerActivity player = startPlayer(shadowOf(day.getActivity()).getNextStartedActivity());
        return player;
    }

    /** Stepping back from round 2 to the last exercise of round 1 ends that exercise with the rest between rounds. */
    @Test
    public void steppingBackIntoRoundOneEndsItsLastExerciseWithTheRoundRest() throws Exception {
        PlanExercisesPlayerActivity player = playFirstDayWithItsVideos();
        // Next up to the first exercise of round 2, then Previous back to the last of round 1.
        for (int i = 0; i < 4; i++) {
            Screens.click(player, R.id.next_button);
            run(1, null);
        }
        Screens.click(player, R.id.prev_button);
        View rest = player.findViewById(R.id.rest_layout);
        // Waits up to 60 s for the rest screen to appear.
        run(60, rest);
        assertEquals(View.VISIBLE, rest.getVisibility());
        // After 15 more seconds the rest is still running and has more than 10 s left. A 10 s
        // between-exercise rest would already have ended.
        run(15, null);
        assertEquals(View.VISIBLE, rest.getVisibility()); // 30 s between rounds, not 10 s between exercises
        assertTrue(Integer.parseInt(Screens.text(player, R.id.rest_time_text)) > 10);
    }

    /** A program shows its days, a day its meals, a meal its ingredients and steps. */
    @Test
    public void aProgramShowsItsDaysThenMealsThenTheRecipe() {
        SevenMinutesActivity activity = openNutritionDay(plansTab());
        NutritionOneDayFragment day = Screens.find(activity, NutritionOneDayFragment.class);
        assertEquals("Lean Start", text(day, R.id.title_text));
        assertEquals("High-protein start", text(day, R.id.nutrition_days_item_description));
        RecyclerView meals = day.getView().findViewById(R.id.nutrition_one_day_recycler_view);
        assertEquals(3, meals.getAdapter().getItemCount());
        assertEquals("Oatmeal with berries", rowText(meals, 0, R.id.meals_name_text_view));
        // View.NO_ID clicks the row's whole item view.
        clickRow(meals, 0, View.NO_ID);

        IngredientsFragment meal = Screens.find(activity, IngredientsFragment.class);
        assertEquals("Meal 1", text(meal, R.id.title_text));
        assertEquals("Oatmeal with berries", text(meal, R.id.meals_name_text_view));
        assertTrue(text(meal, R.id.ingredients_content_text_view).contains("rolled oats"));
        assertTrue(text(meal, R.id.steps_text_view).startsWith("1. Bring the milk"));
    }

    /** A user without access gets the subscribe screen, or the in-page paid panel, instead of the meals. */
    @Test
    public void withoutAccessADayOpensThePaywallNotTheMeals() {
        // With values 1 and 1, tapping a day opens the subscribe screen.
        remoteConfig(1, 1);
        SevenMinutesActivity activity = openNutritionDay(plansTab());
        assertNull(Screens.find(activity, NutritionOneDayFragment.class));
        assertNotNull(Screens.find(activity, SubscribeWorkout.class));

        // With values 1 and 0, the tap stays on the program's days screen and shows its paid panel
        // instead of the meals.
        remoteConfig(1, 0);
        activity = openNutritionDay(plansTab());
        assertNull(Screens.find(activity, NutritionOneDayFragment.class));
        NutritionDaysFragment days = Screens.find(activity, NutritionDaysFragment.class);
        assertEquals(View.VISIBLE, days.getView().findViewById(R.id.paid_layout).getVisibility());
    }

    /** Tapping an exercise of a round, below the round's header, opens that exercise. */
    @Test
    public void tappingAnExerciseInTheDayListOpensThatExercise() {
        PlanExercisesFragment day = openDay(openPlan(plansTab(), 0), 0);
        RecyclerView list = day.getView().findViewById(R.id.plan_exercises_recycler_view);
        // Scrolls first because findViewHolderForAdapterPosition only finds rows that are laid
        // out.
        list.scrollToPosition(3);
        Screens.idle();
        String second = rowText(list, 3, R.id.workout_exercise_name);
        clickRow(list, 3, View.NO_ID);
        ExerciseScreen exercise = Screens.find(day.getActivity(), ExerciseScreen.class);
        // The opened exercise is identified by the exercise_id argument. Its localized name must
        // match the tapped row's text.
        assertEquals(second, LocalizedStrings.getString(day.getContext(), "exercise_" + exercise.getArguments().getLong("exercise_id")));
    }

    /** The day pager stops at both ends and shows the rest-day and cardio dialogs instead of a list; with the day's video on disk Start plays at once, without the download. */
    @Test
    public void theDayPagerShowsTheRestAndCardioDialogsAndStartSkipsTheDownloadWhenTheVideosAreThere() throws Exception {
        PlanExercisesFragment day = openDay(openPlan(plansTab(), 0), 0);
        // Previous is disabled on the first day, and Next is disabled on the last.
        assertFalse(day.getView().findViewById(R.id.previous_button).isEnabled());
        click(day, R.id.next_button);
        assertEquals("Beginner Burn: active rest", text(day, R.id.title_text));
        // Days 2 and 3 show a titled alert instead of an exercise list. dismissDialog returns the
        // title and closes the alert.
        assertEquals(day.getString(R.string.active_rest), dismissDialog());
        click(day, R.id.next_button);
        assertEquals("Beginner Burn: cardio", text(day, R.id.title_text));
        assertEquals(day.getString(R.string.cardio), dismissDialog());
        assertFalse(day.getView().findViewById(R.id.next_button).isEnabled());
        assertTrue(day.getView().findViewById(R.id.previous_button).isEnabled());

        // The high_knees file is on disk, so Start skips the download dialog. The started intent
        // carries one exercise, 3 rounds and superset id 3.
        videosOnDisk(day, "high_knees");
        click(day, R.id.plan_exercises_start_button);
        assertNull(day.getParentFragmentManager().findFragmentByTag("download"));
        Intent player = shadowOf(day.getActivity()).getNextStartedActivity();
        assertEquals(1, player.getParcelableArrayListExtra("exercise_list").size());
        assertEquals(3, player.getIntExtra("round_count", 0));
        assertEquals(3L, player.getLongExtra("extra_superset_id", 0));
    }

    /** Leaving a plan day asks once; an exercise left after more than 8 s is kept with its seconds, an earlier one is not. */
    @Test
    public void leavingMidWorkoutAsksOnceAndKeepsOnlyAnExerciseLongerThan8Seconds() throws Exception {
        PlanExercisesPlayerActivity player = playFirstDayWithItsVideos();
        // Twelve seconds in, Back opens exactly one exit dialog and writes no history yet. Cancel
        // closes it.
        run(12, null);
        Screens.click(player, R.id.back_button);
        assertEquals(1, showingDialogs());
        assertTrue(SevenMinutesApplication.getAppComponent().workoutDayDao().getAllWorkoutDays().isEmpty());
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_exit).performClick();
        assertEquals(0, showingDialogs());

        // Now 27 s in, Back writes the day at once, before OK is pressed. It has one row lasting
        // between 8 s and 30 s. OK then finishes the player.
        run(15, null);
        Screens.click(player, R.id.back_button);
        List<HistoryRecord> days = SevenMinutesApplication.getAppComponent().workoutDayDao().getAllWorkoutDays();
        assertEquals(1, days.size());
        List<Calorie> rows = SevenMinutesApplication.getAppComponent().caloriesDao().getCaloriesByWorkoutsPerDay(days.get(0).getId());
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).getDuration() > 8 && rows.get(0).getDuration() < 30);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_exit).performClick();
        assertTrue(player.isFinishing());
    }

    private static void remoteConfig(int activeSubscribe, int chooseSubscribe) {
        Map<String, Object> values = new HashMap<>();
        values.put("kActiveSubscribeAndroid", activeSubscribe);
        values.put("kChooseSubscribeAndroid", chooseSubscribe);
        // Both keys are set as fetched values for the test, so the app reads these without a
        // network fetch.
        FirebaseRemoteConfig.getInstance().setFetchedValuesForTest(values);
    }

    /** The main screen on its Plans tab. */
    static ExtraWorkoutsFragment plansTab() {
        // Each call starts a new main activity, so repeated calls in one test each begin from a
        // fresh screen.
        SevenMinutesActivity activity = Screens.startMain();
        Screens.showTab(activity, "plans");
        return Screens.find(activity, ExtraWorkoutsFragment.class);
    }

    static WorkoutsPlanFragment openPlan(ExtraWorkoutsFragment plans, int row) {
        // Clicks the row's extra_workouts_exercises_view child, not the row itself.
        clickRow(plans.getView().findViewById(R.id.extra_workouts_recycler_view), row, R.id.extra_workouts_exercises_view);
        return Screens.find(plans.getActivity(), WorkoutsPlanFragment.class);
    }

    /** Closes the paid-plans panel, then opens the day. */
    static PlanExercisesFragment openDay(WorkoutsPlanFragment plan, int row) {
        // Closes the paid-plans panel first, then opens the day.
        click(plan, R.id.close_button);
        clickRow(plan.getView().findViewById(R.id.workouts_plan_recycler_view), row, R.id.workouts_plan_view);
        return Screens.find(plan.getActivity(), PlanExercisesFragment.class);
    }

    /** Opens the program (the row after the plans), checks its days, closes the paid panel and opens day 1. */
    private static SevenMinutesActivity openNutritionDay(ExtraWorkoutsFragment plans) {
        // Row 2 is the nutrition program, listed after the two plans.
        clickRow(plans.getView().findViewById(R.id.extra_workouts_recycler_view), 2, R.id.extra_workouts_exercises_view);
        NutritionDaysFragment program = Screens.find(plans.getActivity(), NutritionDaysFragment.class);
        assertEquals("Lean Start", text(program, R.id.title_text));
        RecyclerView days = program.getView().findViewById(R.id.nutrition_recycler_view);
        assertEquals(2, days.getAdapter().getItemCount());
        assertEquals("Day 1", rowText(days, 0, R.id.nutrition_days_row_title));
        assertEquals("High-protein start", rowText(days, 0, R.id.nutrition_days_row_description));
        click(program, R.id.close_button);
        clickRow(days, 0, View.NO_ID);
        return (SevenMinutesActivity) program.getActivity();
    }

    /**
     * Starts the player as the device would: the video surface comes up and the media player plays
     * the downloaded files; the clock then runs in run().
     */
    static PlanExercisesPlayerActivity startPlayer(Intent intent) {
        // Every media source reports a length of 3,600,000 ms (one hour), so the shadow player can
        // play the empty video files and they do not end during a test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        // A new clock for each player. Because it is also installed as the computation scheduler,
        // run alone decides how time passes.
        clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // setup() takes the activity through create, start and resume.
        PlanExercisesPlayerActivity player = Robolectric.buildActivity(PlanExercisesPlayerActivity.class, intent).setup().get();
        SurfaceView video = player.findViewById(R.id.video_view);
        // Calls surfaceCreated on every callback the player registered on the fake surface holder,
        // as happens on a device when the surface appears. The player can then start its video.
        for (SurfaceHolder.Callback callback : shadowOf(video).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(video.getHolder());
        }
        return player;
    }

    /** Lets the given seconds pass, or less if the view shows first. */
    static void run(int seconds, View until) {
        // Each step advances the Rx clock and the main looper by one second together, so Rx timers
        // and main-thread delays stay in step. The loop stops before the next step once the given
        // view is visible. For example, run(600, finish) stops at the first second that shows the
        // finish layout.
        for (int i = 0; i < seconds && (until == null || until.getVisibility() != View.VISIBLE); i++) {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /** The videos as an earlier download left them. */
    static void videosOnDisk(Fragment screen, String... names) throws Exception {
        // Creates the video folder if it is missing, then an empty .mp4 for each name.
        // createNewFile is asserted to return true, so the test fails if a name already exists.
        File dir = new File(StoragePathProvider.getVideoDirectory(screen.getContext()));
        assertTrue(dir.isDirectory() || dir.mkdirs());
        for (String name : names) {
            assertTrue(new File(dir, name + ".mp4").createNewFile());
        }
    }

    static void click(Fragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
        Screens.idle();
    }

    static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /** The title of the shown alert, which OK then closes. */
    static String dismissDialog() {
        // The latest alert must still be showing. Its title is read before the positive button
        // closes it.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        String title = shadowOf(dialog).getTitle().toString();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        return title;
    }

    static int showingDialogs() {
        int showing = 0;
        // Robolectric keeps every dialog ever shown in this list, so only those still showing are
        // counted.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) showing++;
        }
        return showing;
    }

    static String rowText(RecyclerView list, int row, int id) {
        // The row must be laid out, because findViewHolderForAdapterPosition returns a holder only
        // for bound rows.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    static void clickRow(RecyclerView list, int row, int id) {
        // With View.NO_ID the whole item is clicked; otherwise only the child view with that id is
        // clicked. The main thread is then idled.
        View item = list.findViewHolderForAdapterPosition(row).itemView;
        (id == View.NO_ID ? item : item.findViewById(id)).performClick();
        Screens.idle();
    }
}
