/*
 * Reads rows of the superset table into Stop objects, using the db handle inherited from BaseDao.
 * All three queries use SELECT * and read the same thirteen columns by index. The three mapping
 * blocks must therefore change together if the table layout changes.
 */
package app.dao;

import android.database.Cursor;

import app.database.DatabaseHelper;
import model.Stop;

import java.util.ArrayList;
import java.util.List;

public class SupersetDao extends BaseDao<Stop>
{
    public SupersetDao(DatabaseHelper dbHelper)
    {
        super(dbHelper);
    }

    /**
     * Always returns a Stop. With no matching row its fields keep their defaults, and if several
     * rows share the id the same object is overwritten, so the last row wins.
     */
    public Stop findSupersetById(final Long supersetId)
    {
        final String selectQuery = "SELECT * FROM superset WHERE superset_id=" + supersetId;
        final Cursor c = db.rawQuery(selectQuery, null);
        final Stop stop= new Stop();

        while (c.moveToNext())
        {
            stop.setId(c.getInt(0));
            stop.setName(c.getString(1));
            stop.setDescription(c.getString(2));
            stop.setWorkoutId(c.getInt(3));
            stop.setSets(c.getInt(4));
            stop.setDuration(c.getInt(5));

            stop.setNote(c.getString(6));
            stop.setFirstExerciseId(c.getInt(7));

            stop.setSecondExerciseId(c.getInt(8));
            stop.setIcon(c.getString(9));

            stop.setOrder(c.getInt(10));
            stop.setExtra1(c.getInt(11));

            stop.setExtra2(c.getInt(12));

        }
        c.close();
        return stop;
    }

    /**
     * Filters on both workout_id and superset_id, so the list holds only rows matching both ids;
     * it is empty when either id has no match.
     */
    public List<Stop> findSupersetsInWorkout(Long workoutId, Long supersetId)
    {
        final List<Stop> supersetList = new ArrayList<Stop>();
        final String selectQuery = "SELECT * FROM superset where workout_id=" + workoutId + " AND superset_id=" + supersetId;
        final Cursor c = db.rawQuery(selectQuery, null);

        while (c.moveToNext())
        {
            final Stop stop = new Stop();

            stop.setId(c.getInt(0));
            stop.setName(c.getString(1));
            stop.setDescription(c.getString(2));
            stop.setWorkoutId(c.getInt(3));
            stop.setSets(c.getInt(4));
            stop.setDuration(c.getInt(5));

            stop.setNote(c.getString(6));
            stop.setFirstExerciseId(c.getInt(7));

            stop.setSecondExerciseId(c.getInt(8));
            stop.setIcon(c.getString(9));

            stop.setOrder(c.getInt(10));
            stop.setExtra1(c.getInt(11));

            stop.setExtra2(c.getInt(12));

            supersetList.add(stop);
        }
        c.close();
        return supersetList;
    }

    /**
     * Returns every superset row, with no filter or ordering.
     */
    public List<Stop> getStops()
    {
        final List<Stop> supersetList = new ArrayList<Stop>();
        final String selectQuery = "SELECT * FROM superset";
        final Cursor c = db.rawQuery(selectQuery, null);

        while (c.moveToNext())
        {
            final Stop stop = new Stop();

            stop.setId(c.getInt(0));
            stop.setName(c.getString(1));
            stop.setDescription(c.getString(2));
            stop.setWorkoutId(c.getInt(3));
            stop.setSets(c.getInt(4));
            stop.setDuration(c.getInt(5));

            stop.setNote(c.getString(6));
            stop.setFirstExerciseId(c.getInt(7));

            stop.setSecondExerciseId(c.getInt(8));
            stop.setIcon(c.getString(9));

            stop.setOrder(c.getInt(10));
            stop.setExtra1(c.getInt(11));

            stop.setExtra2(c.getInt(12));
            supersetList.add(stop);
        }
        c.close();
        return supersetList;
    }

}
