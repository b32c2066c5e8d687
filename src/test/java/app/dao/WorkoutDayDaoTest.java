package app.dao;

import android.util.Pair;

import app.database.DatabaseHelper;

import calendar.CalendarDay;

import java.util.List;

import model.Calorie;
import model.HistoryRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WorkoutDayDaoTest {

    private DatabaseHelper helper;
    private WorkoutDayDao days;
    private CaloriesDao calories;

    @Before
    public void open() {
        helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        days = new WorkoutDayDao(helper);
        calories = new CaloriesDao(helper);
    }

    @After
    public void close() {
        helper.close();
    }

    /**
     * A played circuit is logged as a day with one calories row per exercise, read back, and then
     * removed one exercise at a time, as the history entry screen does.
     */
    @Test
    public void loggedWorkoutDayIsReadBackAndDeleted() {
        long date = 1717236000000L;
        long dayId = days.getMaxId() + 1;
        days.insertWorkoutDay(dayId, date, 60, 1L, "classic_seven", null, null, null, null, null, null, 12, 420000);
        long first = calories.getMaxCaloriesId() + 1;
        calories.insertCalorie(first, dayId, 1L, "Jumping Jacks", 30, 7, null, 1L, null, null, date);
        calories.insertCalorie(first + 1, dayId, 6L, "Squats", 30, 5, null, 1L, null, null, date);

        HistoryRecord record = days.getAllWorkoutDays().get(0);
        assertEquals(date, record.getWorkDate());
        assertEquals("classic_seven", record.getSupersetName());
        assertNull(record.getWorkoutName());
        assertEquals(new Pair<>(12, 60), days.getBurnedAndSweatTime(dayId));
        List<Calorie> logged = calories.getCaloriesByWorkoutsPerDay(dayId);
        assertEquals(2, logged.size());
        assertEquals("Jumping Jacks", logged.get(0).getTitle());
        assertEquals(6L, logged.get(1).getRecord());
        CalendarDay summary = new HistoryDao2(helper).getWorkoutSummaryForDate(date);
        assertEquals(Integer.valueOf(12), summary.getWorkouts().get(0).getCalories());
        assertEquals(2, summary.getMuscleMap().size());

        calories.deleteCalorie(first);
        days.subtractSweatAndCalories(dayId, 30, 7);
        assertEquals(new Pair<>(5, 30), days.getBurnedAndSweatTime(dayId));
        calories.deleteCalorie(first + 1);
        days.deleteWorkoutDay(dayId);
        assertTrue(calories.getCaloriesByWorkoutsPerDay(dayId).isEmpty());
        assertTrue(days.getAllWorkoutDays().isEmpty());
    }
}
