/*
 * Stores user workouts in the workouts table: lookup by id, listing of non-default workouts by
 * position, insertion after the highest position, renaming, repositioning and deletion, all
 * through the inherited db handle. Names are passed as bound arguments in the statements that
 * write them, while numeric values are joined into the SQL text.
 */
package app.dao;

import android.database.Cursor;

import app.database.DatabaseHelper;
import model.Workout;

import java.util.ArrayList;
import java.util.List;

public class WorkoutDao extends BaseDao<Workout>
{
    public WorkoutDao(DatabaseHelper dbHelper)
    {
        super(dbHelper);
    }

    /**
     * Only the workouts row is deleted here.
     */
    public void deleteWorkout(long workoutId)
    {
        final String deleteQuery = "DELETE FROM workouts WHERE workout_id = " + workoutId;
        db.execSQL(deleteQuery);
    }

    /**
     * MAX yields one row, so the loop reads it once and returns the largest workout_id.
     */
    public long getMaxWorkoutId()
    {
        final String selectQuery = "SELECT MAX(workout_id) FROM workouts";
        final Cursor c = db.rawQuery(selectQuery, null);
        long maxId = 0;
        while (c.moveToNext())
        {
            maxId = c.getInt(0);
        }
        c.close();
        return maxId;
    }

    public int getMaxWorkoutPosition()
    {
        final String selectQuery = "SELECT MAX(position) FROM workouts";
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
     * Returns an empty Workout when no row matches. A default_workout value above zero marks the
     * workout as default.
     */
    public Workout findWorkoutById(final Long workoutId)
    {
        final String selectQuery = "SELECT * FROM workouts WHERE workout_id=" + workoutId;
        final Cursor c = db.rawQuery(selectQuery, null);
        final Workout workout = new Workout();

        while (c.moveToNext())
        {
            workout.setId(c.getInt(0));
            workout.setName(c.getString(1));
            workout.setColor(c.getInt(2));
            if (c.getInt(3) > 0)
            {
                workout.setDefaultWorkout(true);
            }
            else
            {
                workout.setDefaultWorkout(false);
            }
            workout.setPosition(c.getInt(4));
        }
        c.close();
        return workout;
    }

    public List<Workout> findNonDefaultWorkouts()
    {
        final List<Workout> workoutList = new ArrayList<Workout>();
        // Lists only rows whose default_workout is 0, sorted by ascending position.
        final String selectQuery = "SELECT * FROM workouts WHERE default_workout=0 ORDER BY position ASC";
        final Cursor c = db.rawQuery(selectQuery, null);

        while (c.moveToNext())
        {
            final Workout workout = new Workout();

            workout.setId(c.getInt(0));
            workout.setName(c.getString(1));
            workout.setColor(c.getInt(2));

            if (c.getInt(3) > 0)
            {
                workout.setDefaultWorkout(true);
            }
            else
            {
                workout.setDefaultWorkout(false);
            }
            workout.setPosition(c.getInt(4));
            workoutList.add(workout);
        }
        c.close();
        return workoutList;
    }

    public void insertWorkout(long workoutId, String workoutName)
    {
        // A new workout goes one past the current highest position; for example, a highest
        // position of 4 gives 5. default_workout is fixed at 0, so the workout is listed by
        // findNonDefaultWorkouts.
        int maxPosition = getMaxWorkoutPosition();
        // the name is bound as an argument so quotes in it cannot break the statement
        final String selectQuery = "INSERT INTO workouts(workout_id, workout_name, default_workout, position) VALUES(" + workoutId + ", " + "?"
                + ", 0, " + (maxPosition + 1) + ")";
        db.execSQL(selectQuery, new Object[] { workoutName });
    }

    /**
     * Sets one row only; the positions of other workouts are not shifted.
     */
    public void updateWorkoutPosition(long workoutId, int position)
    {
        final String selectQuery = "UPDATE workouts SET position = " + position + " WHERE workout_id = " + workoutId;
        db.execSQL(selectQuery);
    }

    public void updateName(long workoutId, String workoutName)
    {
        final String selectQuery = "UPDATE workouts SET workout_name = ? WHERE workout_id = " + workoutId;
        db.execSQL(selectQuery, new Object[] { workoutName });
    }

    /**
     * Alias for findWorkoutById.
     */
    public Workout getWorkout(final Long workoutId)
    {
        return findWorkoutById(workoutId);
    }

    /**
     * Alias for findNonDefaultWorkouts, so default workouts are not included.
     */
    public List<Workout> getAll()
    {
        return findNonDefaultWorkouts();
    }
}
