package com.ralvodor.sevenminutes.sevenminutes.screens.plans;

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
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import model.Calorie;
import model.HistoryRecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6: the Plans tab, a plan's days, a plan day and its player, a nutrition program's days, meals and recipe. */
@RunWith(RobolectricTestRunner.class)
public class PlansTest {

    @BeforeClass
    public static void contentServer() throws Exception {
        localserver.WallServer.startFromSettings();
    }

    @After
    public void defaults() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
        remoteConfig(0, 1);
    }

    /** J9: the tab lists the seeded plans, then the nutrition programs. */
    @Test
    public void thePlansTabListsThePlansThenTheNutritionPrograms() {
        SevenMinutesActivity activity = plansTab();
        RecyclerView list = activity.findViewById(R.id.extra_workouts_recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Beginner Burn", rowText(list, 0, R.id.extra_workouts_name));
        assertEquals("10 min", rowText(list, 0, R.id.extra_workouts_minutes));
        assertEquals("Core and Legs", rowText(list, 1, R.id.extra_workouts_name));
        assertEquals("Lean Start", rowText(list, 2, R.id.extra_workouts_name));
    }

    /** J10: a plan shows its days with their muscle groups, under the paid-plans panel that Close hides. */
    @Test
    public void aPlanShowsItsDays() {
        SevenMinutesActivity activity = openPlan(plansTab(), 0);
        assertEquals("Beginner Burn", Screens.text(activity, R.id.title_text));
        RecyclerView days = activity.findViewById(R.id.workouts_plan_recycler_view);
        assertEquals(3, days.getAdapter().getItemCount());
        assertEquals("Day 1", rowText(days, 0, R.id.workouts_plan_day));
        assertEquals("Full body", rowText(days, 0, R.id.workouts_plan_muscle_group));
        assertEquals("4 exercises", rowText(days, 0, R.id.workouts_plan_exercises_count));
        assertEquals("Active rest", rowText(days, 1, R.id.workouts_plan_muscle_group));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.workouts_paid_layout).getVisibility());
        Screens.click(activity, R.id.close_button);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.workouts_paid_layout).getVisibility());
    }

    /** J11: a plan day downloads its videos, plays to its end and writes its history rows. */
    @Test
    public void aPlanDayPlaysToItsEndAndWritesItsHistory() throws Exception {
        SevenMinutesActivity activity = openDay(openPlan(plansTab(), 0), 0);
        assertEquals("Beginner Burn: full body", Screens.text(activity, R.id.title_text));
        Screens.click(activity, R.id.plan_exercises_start_button);
        DialogFragment download = (DialogFragment) Screens.find(activity, PlanExercisesFragment.class)
                .getParentFragmentManager().findFragmentByTag("download");
        View completed = download.getDialog().findViewById(R.id.download_completed_layout);
        for (int i = 0; i < 50 && completed.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            Screens.idle();
        }
        download.getDialog().findViewById(R.id.start_workout_button).performClick();
        Screens.idle();

        PlanExercisesPlayerActivity player = play(shadowOf(activity).getNextStartedActivity());
        assertEquals(View.VISIBLE, player.findViewById(R.id.finish_layout).getVisibility());
        List<HistoryRecord> days = SevenMinutesApplication.getAppComponent().workoutDayDao().getAllWorkoutDays();
        assertEquals(1, days.size());
        assertEquals("beginner_burn_day_1", days.get(0).getExtraSupersetName());
        List<Calorie> rows = SevenMinutesApplication.getAppComponent().caloriesDao().getCaloriesByWorkoutsPerDay(days.get(0).getId());
        assertEquals(1, rows.get(0).getCode());
        int kcal = 0, worked = 0;
        for (Calorie row : rows) {
            kcal += row.getSweat();
            if (row.getDuration() == 30) worked++;
        }
        assertEquals(8, worked); // 4 exercises x 2 rounds of 30 s
        assertEquals(kcal, days.get(0).getCaloriesBurned());
        assertTrue(kcal > 0);
        assertEquals(kcal + " kcal", Screens.text(player, R.id.kcal_info_text));
    }

    /** J12: a program shows its days, a day its meals, a meal its ingredients and steps. */
    @Test
    public void aProgramShowsItsDaysThenMealsThenTheRecipe() {
        SevenMinutesActivity activity = openNutritionDay(plansTab());
        assertNotNull(Screens.find(activity, NutritionOneDayFragment.class));
        assertEquals("Lean Start", Screens.text(activity, R.id.title_text));
        assertEquals("High-protein start", Screens.text(activity, R.id.nutrition_days_item_description));
        RecyclerView meals = activity.findViewById(R.id.nutrition_one_day_recycler_view);
        assertEquals(3, meals.getAdapter().getItemCount());
        assertEquals("Oatmeal with berries", rowText(meals, 0, R.id.meals_name_text_view));
        clickRow(meals, 0, View.NO_ID);

        assertNotNull(Screens.find(activity, IngredientsFragment.class));
        assertEquals("Meal 1", Screens.text(activity, R.id.title_text));
        assertEquals("Oatmeal with berries", Screens.text(activity, R.id.meals_name_text_view));
        assertTrue(Screens.text(activity, R.id.ingredients_content_text_view).contains("rolled oats"));
        assertTrue(Screens.text(activity, R.id.steps_text_view).startsWith("1. Bring the milk"));
    }

    /** J12: a user without access gets the subscribe screen, or the in-page paid panel, instead of the meals. */
    @Test
    public void withoutAccessADayOpensThePaywallNotTheMeals() {
        remoteConfig(1, 1);
        SevenMinutesActivity activity = openNutritionDay(plansTab());
        assertNull(Screens.find(activity, NutritionOneDayFragment.class));
        assertNotNull(Screens.find(activity, SubscribeWorkout.class));

        remoteConfig(1, 0);
        activity = openNutritionDay(plansTab());
        assertNull(Screens.find(activity, NutritionOneDayFragment.class));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.paid_layout).getVisibility());
    }

    private static void remoteConfig(int activeSubscribe, int chooseSubscribe) {
        Map<String, Object> values = new HashMap<>();
        values.put("kActiveSubscribeAndroid", activeSubscribe);
        values.put("kChooseSubscribeAndroid", chooseSubscribe);
        FirebaseRemoteConfig.getInstance().setFetchedValuesForTest(values);
    }

    static SevenMinutesActivity plansTab() {
        SevenMinutesActivity activity = Screens.startMain();
        Screens.showTab(activity, "plans");
        assertNotNull(Screens.find(activity, ExtraWorkoutsFragment.class));
        return activity;
    }

    static SevenMinutesActivity openPlan(SevenMinutesActivity activity, int row) {
        clickRow(activity.findViewById(R.id.extra_workouts_recycler_view), row, R.id.extra_workouts_exercises_view);
        assertNotNull(Screens.find(activity, WorkoutsPlanFragment.class));
        return activity;
    }

    static SevenMinutesActivity openDay(SevenMinutesActivity activity, int row) {
        Screens.click(activity, R.id.close_button);
        clickRow(activity.findViewById(R.id.workouts_plan_recycler_view), row, R.id.workouts_plan_view);
        assertNotNull(Screens.find(activity, PlanExercisesFragment.class));
        return activity;
    }

    private static SevenMinutesActivity openNutritionDay(SevenMinutesActivity activity) {
        clickRow(activity.findViewById(R.id.extra_workouts_recycler_view), 2, R.id.extra_workouts_exercises_view);
        assertNotNull(Screens.find(activity, NutritionDaysFragment.class));
        RecyclerView days = activity.findViewById(R.id.nutrition_recycler_view);
        assertEquals(2, days.getAdapter().getItemCount());
        assertEquals("Day 1", rowText(days, 0, R.id.nutrition_days_row_title));
        assertEquals("High-protein start", rowText(days, 0, R.id.nutrition_days_row_description));
        Screens.click(activity, R.id.close_button);
        clickRow(days, 0, View.NO_ID);
        return activity;
    }

    /**
     * Plays the started player as the device would: the video surface comes up, the media player
     * plays the downloaded files, and the clock runs until the finish screen shows.
     */
    static PlanExercisesPlayerActivity play(Intent intent) {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        PlanExercisesPlayerActivity player = Robolectric.buildActivity(PlanExercisesPlayerActivity.class, intent).setup().get();
        SurfaceView video = player.findViewById(R.id.video_view);
        for (SurfaceHolder.Callback callback : shadowOf(video).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(video.getHolder());
        }
        View finish = player.findViewById(R.id.finish_layout);
        long t0 = System.currentTimeMillis();
        for (int i = 0; i < 1_000 && finish.getVisibility() != View.VISIBLE; i++) {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        System.out.println("PLAYED in " + (System.currentTimeMillis() - t0) + " ms, clock " + clock.now(TimeUnit.SECONDS));
        return player;
    }

    static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    static void clickRow(RecyclerView list, int row, int id) {
        View item = list.findViewHolderForAdapterPosition(row).itemView;
        (id == View.NO_ID ? item : item.findViewById(id)).performClick();
        Screens.idle();
    }
}
