/*
 * Maintains the workout_exercises link table, which assigns exercises to workouts and supersets
 * with a position. Inserts through addExercise take their id from getMaxWorkoutExerciseId and
 * their position from getMaxPosition, each one above the current maximum. The count and id queries
 * read the links back by workout or by superset.
 */
package app.dao;

import android.database.Cursor;

import app.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class WorkoutExerciseDao extends BaseDao<Object>
{
    public WorkoutExerciseDao(DatabaseHelper dbHelper)
    {
        super(dbHelper);
    }

    /**
     * Removes the link between one exercise and one workout; if duplicate links exist, all of them
     * are removed.
     */
    public void deleteExerciseFromWorkout(long workoutId, long exerciseId)
    {
        final String deleteQuery = "DELETE FROM workout_exercises WHERE workout_id = " + workoutId + " AND exercise_id = " + exerciseId;
        db.execSQL(deleteQuery);
    }

    /**
     * Removes every exercise link of the workout at once.
     */
    public void deleteWorkoutExercises(long workoutId)
    {
        final String deleteQuery = "DELETE FROM workout_exercises WHERE workout_id = " + workoutId;
        db.execSQL(deleteQuery);
    }

    /**
     * MAX yields one row, so the loop reads it once and returns the largest id.
     */
    public long getMaxWorkoutExerciseId()
    {
        final String selectQuery = "SELECT MAX(workout_exercise_id) FROM workout_exercises";
        final Cursor c = db.rawQuery(selectQuery, null);
        long maxId = 0;
        while (c.moveToNext())
        {
            maxId = c.getInt(0);
        }
        c.close();
        return maxId;
    }

    /**
     * The maximum is taken over the whole table, not per workout. For example, if any workout's
     * highest position is 7, the next exercise added to any workout gets 8.
     */
    public int getMaxPosition()
    {
        final String selectQuery = "SELECT MAX(position) FROM workout_exercises";
        final Cursor c = db.rawQuery(selectQuery, null);
        int maxPosition = 0;
        while (c.moveToNext())
        {
            maxPosition = c.getInt(0);
        }
        c.close();
        return maxPosition;
    }

    /**
     * COUNT(*) always returns one row, so the loop reads it once; a superset with no exercises
     * gives 0.
     */
    public Integer countSupersetExercises(final Long supersetId)
    {
        final String selectQuery = "SELECT COUNT(*) FROM workout_exercises WHERE superset_id=" + supersetId;
        final Cursor c = db.rawQuery(selectQuery, null);
        Integer count = 0;

        while (c.moveToNext())
        {
            count = c.getInt(0);
        }

        c.close();
        return count;
    }

    public Integer countWorkoutExercises(final Long workoutId)
    {
        final String selectQuery = "SELECT COUNT(*) FROM workout_exercises WHERE workout_id=" + workoutId;
        final Cursor c = db.rawQuery(selectQuery, null);
        Integer count = 0;

        while (c.moveToNext())
        {
            count = c.getInt(0);
        }

        c.close();
        return count;
    }

    /**
     * There is no ORDER BY, so ids come back in SQLite's order; each id is read with getInt and
     * widened to long.
     */
    public List<Long> getSupersetExerciseIds(final Long supersetId)
    {
        final List<Long> exerciseIds = new ArrayList<Long>();
        final String selectQuery = "SELECT exercise_id FROM workout_exercises WHERE superset_id=" + supersetId;
        final Cursor c = db.rawQuery(selectQuery, null);

        while (c.moveToNext())
        {
            Long exerciseId = (long) c.getInt(0);
            exerciseIds.add(exerciseId);
        }

        c.close();
        return exerciseIds;
    }

    /**
     * Sorted by position, so the list follows the exercise order within the workout.
     */
    public List<Long> getWorkoutExerciseIds(final Long workoutId)
    {
        final List<Long> exerciseIds = new ArrayList<Long>();
        final String selectQuery = "SELECT exercise_id FROM workout_exercises WHERE workout_id=" + workoutId + " ORDER BY position ASC";
        final Cursor c = db.rawQuery(selectQuery, null);

        while (c.moveToNext()) {
            Long exerciseId = (long) c.getInt(0);
            exerciseIds.add(exerciseId);
        }

        c.close();
        return exerciseIds;
    }

    /**
     * Appends the link one past the table-wide maximum position.
     */
    public void insertWorkoutExercise(long workoutExerciseId, long workoutId, long exerciseId)
    {
        int maxPosition = getMaxPosition();
        final String selectQuery = "INSERT INTO workout_exercises(workout_exercise_id, workout_id, exercise_id, position) VALUES(" + workoutExerciseId + ", " + workoutId + ", "
                + exerciseId + ", " + (maxPosition + 1) + ")";
        db.execSQL(selectQuery);
    }

    /**
     * Changes only this exercise's position in this workout; other rows keep theirs, so swapping
     * two exercises takes two calls.
     */
    public void updatePosition(long exerciseId, long workoutId, int position)
    {
        final String selectQuery = "UPDATE workout_exercises SET position=" + position + " WHERE workout_id=" + workoutId + " AND exercise_id=" + exerciseId;
        db.execSQL(selectQuery);
    }

    /**
     * getExerciseCount, getItemIds and getExerciseIds are aliases for the count and id queries
     * above.
     */
    public Integer getExerciseCount(final Long supersetId)
    {
        return countSupersetExercises(supersetId);
    }

    public List<Long> getItemIds(final Long supersetId)
    {
        return getSupersetExerciseIds(supersetId);
    }

    public List<Long> getExerciseIds(final Long workoutId)
    {
        return getWorkoutExerciseIds(workoutId);
    }

    /**
     * Assigns the next id, for example a current maximum of 12 gives 13, then appends the exercise
     * at the next table-wide position.
     */
    public void addExercise(long workoutId, long exerciseId)
    {
        insertWorkoutExercise(getMaxWorkoutExerciseId() + 1, workoutId, exerciseId);
    }
}
