/*
 * Robolectric tests of the calories bar chart and the detail screen it opens. Workouts are seeded
 * 0, 3, 20 and 60 days back, so the week, month and three-month ranges each take in a different
 * set of them. Totals are summed only over the bars inside the chart's visible x range, and taps
 * are simulated as raw touch events at a bar's center. A second test adds a workout logged on a
 * local wall server and checks it joins today's bar and sets the server-history flag.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.history.detail.graph;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.Screens;
import com.ralvodor.sevenminutes.sevenminutes.base.SevenMinutesActivity;
import com.ralvodor.sevenminutes.sevenminutes.screens.history.HistoryLog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import app.core.PrefKeys;
import context.ContextHolder;
import localserver.WallServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HistoryDetailActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void showsWeekMonthAndThreeMonthTotalsOfTheLogAndAMarkerOnTap() {
        SevenMinutesActivity main = Screens.startMain();
        HistoryLog.workout(0, "Classic", 40, 1, 3);
        HistoryLog.workout(3, "Legs", 55, 6);
        HistoryLog.workout(20, "Core", 30, 1);
        HistoryLog.workout(60, "Start", 25, 1);
        Screens.showTab(main, "history");
        Screens.click(main, R.id.graph_container);
        Screens.click(main, R.id.history_month_button);

        HistoryDetailActivity detail = Screens.startNext(main, HistoryDetailActivity.class);
        // The month button opens the detail screen with type 2 and no server-history flag.
        assertEquals(2, detail.getIntent().getIntExtra("HISTORY_TYPE", 0));
        assertFalse(detail.getIntent().getBooleanExtra("EXIST_SERVER_HISTORY", true));
        BarChart chart = detail.findViewById(R.id.history_chart);
        // The month covers today's 80 (40 + 40), Legs' 55 and Core's 30 from twenty days back, but
        // not Start from sixty days back: 165.
        assertEquals(80 + 55 + 30, visibleTotal(chart));

        Screens.click(detail, R.id.history_week_button);
        assertEquals(80 + 55, visibleTotal(chart));
        // In the week view a tap on today's bar leaves nothing highlighted.
        tapLastBar(chart);
        assertNull(chart.getHighlighted());

        Screens.click(detail, R.id.history_3_months_button);
        // Three months also reach the 25 kcal from sixty days back: 190.
        assertEquals(80 + 55 + 30 + 25, visibleTotal(chart));
        tapLastBar(chart);
        // Drawing once lets the chart refresh its marker for the tapped bar, today's 80 kcal,
        // before the marker text is read.
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
        assertEquals("80 kcal", ((TextView) ((View) chart.getMarker()).findViewById(R.id.tvContent)).getText().toString());

        Screens.click(detail, R.id.back_button);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void addsTheWorkoutsTheServerLoggedOnceItHasThem() throws Exception {
        System.setProperty("wall.server.state", new File(folder.getRoot(), "state.json").getPath());
        WallServer server = WallServer.startFromSettings();
        try {
            SevenMinutesActivity main = Screens.startMain();
            HistoryLog.workout(0, "Classic", 40, 1, 3);
            HistoryLog.serverWorkout("w01", "w01-s1", "w01-s3");
            Screens.showTab(main, "history");
            ContextHolder prefs = new ContextHolder(main);
            // Waits until the server history has been stored, so the graph includes it when
            // opened.
            Screens.waitUntil(() -> prefs.getString(PrefKeys.stackHistoryKey) != null);
            Screens.click(main, R.id.graph_container);
            // Today's bar is the local 80 kcal plus the server workout's two steps.
            assertEquals(80 + 6 + 4, last((BarChart) main.findViewById(R.id.history_chart)));

            Screens.click(main, R.id.history_week_button);
            HistoryDetailActivity detail = Screens.startNext(main, HistoryDetailActivity.class);
            // With server history stored, the detail screen is now opened with the flag set.
            assertTrue(detail.getIntent().getBooleanExtra("EXIST_SERVER_HISTORY", false));
            assertEquals(80 + 6 + 4, last((BarChart) detail.findViewById(R.id.history_chart)));
        } finally {
            server.stop();
        }
    }

    private static List<BarEntry> entries(BarChart chart) {
        return ((BarDataSet) chart.getBarData().getDataSetByIndex(0)).getValues();
    }

    private static int last(BarChart chart) {
        return (int) entries(chart).get(entries(chart).size() - 1).getY();
    }

    /** The calories of the bars the chart shows. */
    private static int visibleTotal(BarChart chart) {
        int total = 0;
        for (BarEntry e : entries(chart)) {
            // Entries outside the lowest and highest visible x are skipped, and y is truncated to
            // int.
            if (e.getX() >= chart.getLowestVisibleX() && e.getX() <= chart.getHighestVisibleX()) total += (int) e.getY();
        }
        return total;
    }

    private static void tapLastBar(BarChart chart) {
        RectF bar = new RectF();
        // getBarBounds fills the rect with the last bar's on-screen bounds, whose center is the
        // tap point.
        chart.getBarBounds(entries(chart).get(entries(chart).size() - 1), bar);
        long now = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.centerX(), bar.centerY(), 0));
        // A DOWN and an UP at the same point and time make the chart's gesture handling see a tap.
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.centerX(), bar.centerY(), 0));
    }
}
