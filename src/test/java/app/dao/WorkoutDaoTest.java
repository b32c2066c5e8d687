/*
 * Runs WorkoutAao and WorkoutDayDao against the app's database under Robolectric, with a fresh
 * DatabaseHelper for each test.
 */
package app.dao;

import app.database.DatabaseHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WorkoutDaoTest {

    private DatabaseHelper helper;
    private WorkoutDao workouts;

    @Before
    public void open() {
        helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        workouts = new WorkoutDao(helper);
    }

    @After
    public void close() {
        // JUnit runs this after every test, failing ones included, so no helper is left open.
        helper.close();
    }

    /**
     * An apostrophe would end an SQL string literal; the DAOs bind or escape names, so they are
     * stored as typed.
     */
    @Test
    public void namesWithApostrophesAreStoredAsTyped() {
        // getMaxWorkoutId + 1 gives an id that no existing row uses, so the insert cannot collide
        // with seeded data.
        long id = workouts.getMaxWorkoutId() + 1;
        workouts.insertWorkout(id, "Mike's 'core'");
        assertEquals("Mike's 'core'", workouts.getWorkout(id).getName());
        // The rename goes through a separate DAO path, so it is checked with its own apostrophe.
        workouts.updateName(id, "Don't stop");
        assertEquals("Don't stop", workouts.getWorkout(id).getName());

        WorkoutDayDao days = new WorkoutDayDao(helper);
        long dayId = days.getMaxId() + 1;
        days.insertWorkoutDay(dayId, 1000L, 60, null, null, id, "Don't stop", null, null, null, null, 10, 60000);
        assertEquals("Don't stop", days.getAllWorkoutDays().get(0).getWorkoutName());
    }
}
