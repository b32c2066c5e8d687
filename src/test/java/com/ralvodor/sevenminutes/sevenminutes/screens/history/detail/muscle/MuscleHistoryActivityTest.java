/*
 * Opens the muscles history screen from the History tab after seeding today's Classic and a Legs
 * workout three days back. It checks the week summary shown by the switch and today's per-day
 * text. It then checks that tapping today opens the workout list for that day, and that loading
 * all brings in the older workout.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.history.detail.muscle;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.Screens;
import com.ralvodor.sevenminutes.sevenminutes.base.SevenMinutesActivity;
import com.ralvodor.sevenminutes.sevenminutes.screens.history.HistoryLog;
import com.ralvodor.sevenminutes.sevenminutes.screens.history.detail.general.GeneralHistoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MuscleHistoryActivityTest {

    @Test
    public void showsTheMusclesLoadInPercentPerDayAndOverTheWeekAndOpensADayThenAll() {
        SevenMinutesActivity main = Screens.startMain();
        HistoryLog.workout(0, "Classic", 40, 1, 3);
        HistoryLog.workout(3, "Legs", 55, 6);
        Screens.showTab(main, "history");
        Screens.click(main, R.id.detail_history_button);
        MuscleHistoryActivity muscles = Screens.startNext(main, MuscleHistoryActivity.class);

        TextView week = muscles.findViewById(R.id.detail_text);
        // The week summary stays hidden until the switch is turned on.
        assertEquals(View.INVISIBLE, week.getVisibility());
        Screens.click(muscles, R.id.detail_switch);
        assertEquals(View.VISIBLE, week.getVisibility());
        String text = week.getText().toString();
        // The week ends with its calorie total, 80 today plus 55 three days back: 135.
        assertTrue(text, text.contains("Chest -- 63 %\n") && text.contains("Quadriceps -- 90 %\n") && text.endsWith("135 kcal"));

        RecyclerView days = muscles.findViewById(R.id.history_model_recycler_view);
        // The adapter's last position is today's row.
        View today = days.getLayoutManager().findViewByPosition(days.getAdapter().getItemCount() - 1);
        TextView day = today.findViewById(R.id.detail_text);
        assertEquals(View.VISIBLE, day.getVisibility());
        // Today's row has its own per-day loads, so Quadriceps shows a lower share here than over
        // the week.
        assertTrue(day.getText().toString().contains("Quadriceps -- 30 %\n"));

        today.findViewById(R.id.history_model_layout).performClick();
        Screens.idle();
        assertNotNull(Screens.find(muscles, GeneralHistoryFragment.class));
        assertEquals("Classic", Screens.text(muscles, R.id.workout_name));
        Screens.click(muscles, R.id.button_load_all);
        // Load all adds the older days, and the checked name becomes Legs.
        assertEquals("Legs", Screens.text(muscles, R.id.workout_name));
    }
}
