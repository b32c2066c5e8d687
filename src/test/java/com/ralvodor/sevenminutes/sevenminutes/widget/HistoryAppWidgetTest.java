/*
 * Robolectric tests for the history home-screen widget. Each test binds widget id 7 to
 * HistoryAppWidget, opens SevenMinutesActivity, and stores a day's workouts, either in the local
 * database or as server history. It then pauses the activity so that the widget is redrawn, and
 * reads the rendered view back from the shadow AppWidgetManager. Muscle load is checked through
 * each muscle ImageView's image alpha, the list rows through WidgetService's RemoteViewsFactory,
 * and the tap through the next started activity.
 */
package com.ralvodor.sevenminutes.sevenminutes.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.Screens;
import com.ralvodor.sevenminutes.sevenminutes.base.SevenMinutesActivity;

import analytics.AnalyticsHelper;
import app.dao.CaloriesDao;
import app.dao.WorkoutDayDao;
import app.database.DatabaseHelper;
import app.workout.model.DailyWorkouts;
import context.ContextHolder;

import time.TimeFormat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HistoryAppWidgetTest {

    private Context app;
    /**
     * Shadow of the app's AppWidgetManager, which holds the view last rendered for each bound
     * widget id.
     */
    private ShadowAppWidgetManager widgets;
    private ActivityController<SevenMinutesActivity> main;

    /** The widget is on the home screen and the main screen is open. */
    @Before
    public void placeWidgetAndOpenMain() {
        app = RuntimeEnvironment.getApplication();
        widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Any id works, as long as it matches the getViewFor(7) in redrawn().
        widgets.bindAppWidgetId(7, new ComponentName(app, HistoryAppWidget.class));
        // setup() takes the activity through create, start and resume, so the pause() in redrawn()
        // is a valid next lifecycle step.
        main = Robolectric.buildActivity(SevenMinutesActivity.class).setup();
        Screens.idle();
    }

    /** The main screen goes to the background, whose broadcast redraws the widget. */
    private View redrawn() {
        main.pause();
        Screens.idle();
        // The view rendered for id 7 after the pause, so the assertions see this redraw and not
        // the empty widget.
        return widgets.getViewFor(7);
    }

    private static int alpha(View widget, int id) {
        // The image alpha runs from 0 to 255. The tests read it as how hard a muscle worked: 255
        // for a muscle scored 100, and 15 for one that no exercise touched.
        return ((ImageView) widget.findViewById(id)).getImageAlpha();
    }

    /** After a workout is logged today, the main screen's broadcast redraws the widget: today's muscles, the list, the tap. */
    @Test
    public void showsTodaysMusclesAndWorkouts() {
        DatabaseHelper helper = new DatabaseHelper(app);
        WorkoutDayDao days = new WorkoutDayDao(helper);
        long today = TimeFormat.todayMillis();
        // Takes the next id after any rows already in the database. The calorie rows below get
        // their ids the same way.
        long dayId = days.getMaxId() + 1;
        // The 12 here is the value the first list row later shows as "12 kcal".
        days.insertWorkoutDay(dayId, today, 60, null, null, 1L, "Morning Wake-up", null, null, null, null, 12, 60000);
        CaloriesDao calories = new CaloriesDao(helper);
        long first = calories.getMaxCaloriesId() + 1;
        calories.insertCalorie(first, dayId, 6L, "Squats", 30, 5, 1L, null, null, null, today);
        calories.insertCalorie(first + 1, dayId, 3L, "Push-ups", 30, 7, 1L, null, null, null, today);
        // Yesterday's plan day: its row names the day by its title.
        days.insertWorkoutDay(dayId + 1, today - 86400000L, 60, null, null, null, null, 1L, "Beginner Burn", 1L, "beginner_burn_day_1", 20, 60000);
        helper.close();

        View widget = redrawn();
        // Squats 30 s: quadriceps 100, glutes 80, hamstrings 40, lower back 20; push-ups: chest 100, triceps 60.
        assertEquals(15, alpha(widget, R.id.biceps));
        // Checks only the order, not exact values: hamstrings (40) above lower back (20), and
        // lower back above the untrained biceps.
        assertTrue(alpha(widget, R.id.hamstrings) > alpha(widget, R.id.lowerback));
        assertTrue(alpha(widget, R.id.lowerback) > alpha(widget, R.id.biceps));
        // Quadriceps and chest each scored 100, the top, so both are fully opaque.
        assertEquals(255, alpha(widget, R.id.quadriceps));
        assertEquals(255, alpha(widget, R.id.chest));

        RemoteViewsService.RemoteViewsFactory rows = Robolectric.setupService(WidgetService.class)
                .onGetViewFactory(new Intent(app, WidgetService.class));
        // Loads the rows; getCount and getViewAt are read only after it.
        rows.onDataSetChanged();
        // One row per workout day inserted, today's and yesterday's; the two calorie rows add no
        // rows of their own.
        assertEquals(2, rows.getCount());
        // apply() inflates the row's RemoteViews into a real view with no parent, so its TextViews
        // can be read. Row 0 is today's workout.
        View row = rows.getViewAt(0).apply(app, null);
        assertEquals("Morning Wake-up", ((TextView) row.findViewById(R.id.widget_row_name)).getText().toString());
        assertEquals("12 kcal", ((TextView) row.findViewById(R.id.widget_row_kcal)).getText().toString());
        View planDay = rows.getViewAt(1).apply(app, null);
        // The plan day's name columns were null, so this label comes from the plan title "Beginner
        // Burn" with ": full body" added.
        assertEquals("Beginner Burn: full body", ((TextView) planDay.findViewById(R.id.widget_row_name)).getText().toString());

        // Tapping the body area must start the main activity.
        widget.findViewById(R.id.history_model_layout).performClick();
        Screens.idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SevenMinutesActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void aMuscleTrainedHardInTodaysServerWorkoutsShowsFullyOpaque() {
        // Today the server logged two leg workouts and this phone none.
        String workout = "{\"id\": %d, \"workout\": {\"name\": \"Legs\", \"duration\": 600},"
                + " \"workout_muscles\": [{\"muscle\": 8, \"alpha\": 0.3}]}";
        // Uses today's date string, so the widget counts these server workouts as today's. The %d
        // above gives the two workouts ids 1 and 2.
        String json = "[{\"date\": \"" + TimeFormat.todayString() + "\", \"workouts\": ["
                + String.format(workout, 1) + ", " + String.format(workout, 2) + "]}]";
        // The TypeToken keeps the list's element type, so Gson builds DailyWorkouts objects rather
        // than generic maps.
        AnalyticsHelper.saveHistory(new ContextHolder(app),
                new Gson().fromJson(json, new TypeToken<ArrayList<DailyWorkouts>>() {}.getType()));

        View widget = redrawn();
        assertEquals(255, alpha(widget, R.id.quadriceps));
    }
}
