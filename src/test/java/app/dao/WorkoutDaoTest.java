package app.dao;

import app.database.DatabaseHelper;

import java.util.Arrays;

import model.Workout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WorkoutDaoTest {

    private DatabaseHelper helper;
    private WorkoutDao workouts;
    private WorkoutExerciseDao links;

    @Before
    public void open() {
        helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        workouts = new WorkoutDao(helper);
        links = new WorkoutExerciseDao(helper);
    }

    @After
    public void close() {
        helper.close();
    }

    @Test
    public void customWorkoutIsInsertedRenamedReorderedAndDeleted() {
        long id = workouts.getMaxWorkoutId() + 1;
        workouts.insertWorkout(id, "Lunch Break");
        links.insertWorkoutExercise(links.getMaxWorkoutExerciseId() + 1, id, 3);
        links.addExercise(id, 6);
        links.addExercise(id, 8);
        assertEquals(Arrays.asList(3L, 6L, 8L), links.getExerciseIds(id));

        workouts.updateName(id, "Evening Stretch");
        links.updatePosition(8, id, 0);
        links.updatePosition(3, id, 1);
        links.updatePosition(6, id, 2);
        assertEquals("Evening Stretch", workouts.getWorkout(id).getName());
        assertEquals(Arrays.asList(8L, 3L, 6L), links.getExerciseIds(id));

        workouts.deleteWorkout(id);
        links.deleteWorkoutExercises(id);
        assertTrue(links.getExerciseIds(id).isEmpty());
        for (Workout workout : workouts.getAll()) {
            assertTrue(workout.getId() != id);
        }
    }

    /**
     * An apostrophe would end an SQL string literal; the DAOs bind or escape names, so they are
     * stored as typed.
     */
    @Test
    public void namesWithApostrophesAreStoredAsTyped() {
        long id = workouts.getMaxWorkoutId() + 1;
        workouts.insertWorkout(id, "Mike's 'core'");
        assertEquals("Mike's 'core'", workouts.getWorkout(id).getName());
        workouts.updateName(id, "Don't stop");
        assertEquals("Don't stop", workouts.getWorkout(id).getName());

        WorkoutDayDao days = new WorkoutDayDao(helper);
        long dayId = days.getMaxId() + 1;
        days.insertWorkoutDay(dayId, 1000L, 60, null, null, id, "Don't stop", null, null, null, null, 10, 60000);
        assertEquals("Don't stop", days.getAllWorkoutDays().get(0).getWorkoutName());
    }
}
