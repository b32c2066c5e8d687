/*
 * Robolectric tests of the History tab's main screen. It shows a list of days with per-day muscle
 * loads and calories, and a bar chart with one bar per day, oldest first. Tapping a day opens the
 * workout list filtered to that day. The second test covers the empty state, the switch between
 * chart and muscles layouts, and how an older workout lengthens both the list and the chart to
 * reach it.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.history.main;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.Screens;
import com.ralvodor.sevenminutes.sevenminutes.base.SevenMinutesActivity;
import com.ralvodor.sevenminutes.sevenminutes.screens.history.HistoryLog;
import com.ralvodor.sevenminutes.sevenminutes.screens.history.detail.general.GeneralHistoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import time.TimeFormat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {

    @Test
    public void showsTheWeeksCaloriesAndBodyMapsAndOpensADay() {
        SevenMinutesActivity activity = Screens.startMain();
        HistoryLog.workout(0, "Classic", 40, 1, 3);
        HistoryLog.workout(3, "Legs", 55, 6);
        Screens.showTab(activity, "history");

        RecyclerView days = activity.findViewById(R.id.history_model_recycler_view);
        // Seven days are shown, with today at the last position, 6.
        assertEquals(7, days.getAdapter().getItemCount());
        View today = days.getLayoutManager().findViewByPosition(6);
        assertEquals(TimeFormat.dayOfMonthWeekday(TimeFormat.todayMillis()), text(today, R.id.history_model_day));
        String body = text(today, R.id.detail_text);
        // Today's row shows the loads from Jumping Jacks and Push-ups and ends with their 80 kcal.
        assertTrue(body, body.contains("Chest -- 63 %") && body.contains("Calves -- 60 %") && body.endsWith("80 kcal"));

        Screens.click(activity, R.id.graph_container);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.history_graph_layout).getVisibility());
        BarChart chart = activity.findViewById(R.id.history_chart);
        // One bar per day, oldest first: Legs three days back sits at index 3 and today's 80 kcal
        // at index 6.
        assertEquals(Arrays.asList(0f, 0f, 0f, 55f, 0f, 0f, 80f), values(chart));
        assertEquals(TimeFormat.dayOfMonthWeekday(TimeFormat.todayMillis()), chart.getXAxis().getFormattedLabel(6));

        today.findViewById(R.id.history_model_layout).performClick();
        Screens.idle();
        assertTrue(Screens.find(activity, GeneralHistoryFragment.class) != null);
        assertEquals("Classic", Screens.text(activity, R.id.workout_name));
    }

    @Test
    public void withoutWorkoutsShowsAnEmptyWeekOlderOnesLengthenItAndTheTabsSwitch() {
        SevenMinutesActivity activity = Screens.startMain();
        Screens.showTab(activity, "history");
        RecyclerView days = activity.findViewById(R.id.history_model_recycler_view);
        assertEquals(7, days.getAdapter().getItemCount());
        // With no workouts, today's text ends with 0 kcal on its own line and the chart has no
        // data.
        assertTrue(text(days.getLayoutManager().findViewByPosition(6), R.id.detail_text).endsWith("\n0 kcal"));
        assertNull(((BarChart) activity.findViewById(R.id.history_chart)).getData());

        Screens.click(activity, R.id.graph_container);
        // The graph and muscles containers switch which of the two layouts is visible.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.history_muscles_layout).getVisibility());
        Screens.click(activity, R.id.muscles_container);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.history_muscles_layout).getVisibility());

        HistoryLog.workout(9, "Old", 20, 1);
        // The main screen is started again so the History tab reloads with the new workout.
        activity = Screens.startMain();
        Screens.showTab(activity, "history");
        // A workout nine days back stretches the range to days 9 through 0: ten entries.
        assertEquals(10, ((RecyclerView) activity.findViewById(R.id.history_model_recycler_view)).getAdapter().getItemCount());
        List<Float> bars = values(activity.findViewById(R.id.history_chart));
        assertEquals(10, bars.size());
        // The first bar is that oldest day's 20 kcal.
        assertEquals(20f, bars.get(0), 0f);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static List<Float> values(BarChart chart) {
        List<Float> values = new ArrayList<>();
        for (BarEntry e : ((BarDataSet) chart.getBarData().getDataSetByIndex(0)).getValues()) values.add(e.getY());
        return values;
    }
}
