/*
 * Reads and writes rows of the workouts_per_day table through the inherited database helper, using
 * raw SQL strings for reads, inserts and updates. Each method opens its own query or statement and
 * closes any cursor it opens before returning, so no state is kept between calls. Read results are
 * returned as plain values, a Pair or HistoryRecord objects, and callers pass row ids as Long
 * values.
 */
package app.dao;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Pair;

import app.database.DatabaseHelper;

import model.HistoryRecord;

import java.util.ArrayList;
import java.util.List;

public class WorkoutDayDao extends BaseDao<HistoryRecord> {

    public WorkoutDayDao(DatabaseHelper db) { super(db); }

    /**
     * MAX is an aggregate, so SQL returns exactly one row and the loop runs once; the 0 default is
     * kept only if no row at all comes back.
     */
    public long getMaxId() {
        String sqlQuery = "SELECT MAX(workouts_per_day_id) FROM workouts_per_day";
        Cursor cursor = db.rawQuery(sqlQuery, null);
        long maxId = 0;
        while (cursor.moveToNext()) maxId = cursor.getInt(0);
        cursor.close();
        return maxId;
    }

    public List<HistoryRecord> getAllWorkoutDays() {

        List<HistoryRecord> items = new ArrayList<>();
        // The setters below read columns by position, so they assume the table's declared column
        // order: id, date, sweat time, superset id and name, workout id and name, extra workout id
        // and name, extra superset id and name, calories, total time.
        Cursor cursor = db.rawQuery("SELECT * FROM workouts_per_day ORDER BY work_date DESC", null);

        while (cursor.moveToNext()) {
            HistoryRecord item = new HistoryRecord();
            item.setId(cursor.getInt(0));
            item.setWorkDate(cursor.getLong(1));
            item.setSweatTime(cursor.getInt(2));
            item.setSupersetId(cursor.getInt(3));
            item.setSupersetName(cursor.getString(4));
            item.setWorkoutId(cursor.getInt(5));
            item.setWorkoutName(cursor.getString(6));
            item.setExtraWorkoutsId(cursor.getInt(7));
            item.setExtraWorkoutsName(cursor.getString(8));
            item.setExtraSupersetId(cursor.getInt(9));
            item.setExtraSupersetName(cursor.getString(10));
            item.setCaloriesBurned(cursor.getInt(11));
            item.setTotalWorkTime(cursor.getInt(12));
            items.add(item);
        }

        cursor.close();
        return items;
    }

    /**
     * Returns (0, 0) when no row has the id; if several rows matched, the last one read would win.
     */
    public Pair<Integer, Integer> getBurnedAndSweatTime(Long workoutDayId) {
        Integer caloriesBurned = 0;
        Integer sweatTime = 0;
        String sqlQuery = "SELECT calories_burned, sweat_time FROM workouts_per_day WHERE workouts_per_day_id=" + workoutDayId;
        Cursor cursor = db.rawQuery(sqlQuery, null);
        while (cursor.moveToNext()) {
            caloriesBurned = cursor.getInt(0);
            sweatTime = cursor.getInt(1);
        }
        cursor.close();
        return  new Pair<>(caloriesBurned, sweatTime);
    }

    public void deleteWorkoutDay(Long workoutDayId) {
        db.delete("workouts_per_day", "workouts_per_day_id=" + workoutDayId, null);
    }

    /**
     * Same single-row aggregate pattern as getMaxId, here over work_date.
     */
    public Long getMinWorkDate() {
        Long date = 0L;
        Cursor cursor = db.rawQuery("SELECT MIN(work_date) FROM workouts_per_day", null);
        while (cursor.moveToNext())
            date = cursor.getLong(0);
        cursor.close();
        return date;
    }

    /**
     * Names are quoted with sqlEscapeString while numbers are joined as text, so a null Long or
     * Integer becomes the SQL word null and stores NULL.
     */
    public void insertWorkoutDay(Long id, Long workDate, Integer sweat_time,
                                 Long superset_id, String superset_name,
                                 Long workout_id, String workout_name,
                                 Long extraworkouts_id, String extraworkouts_name,
                                 Long extrasuperset_id, String extrasuperset_name,
                                 Integer caloriesBurned, Integer totalWorkTime) {

        // Name columns are only written when a name is given
        String supersetName = "";
        // Each name adds its column to the column list and its value to the values list together,
        // keeping both lists the same length; with superset_name null, neither superset_name nor
        // its value appears.
        String superset = "";
        if (superset_name != null) {
            supersetName = DatabaseUtils.sqlEscapeString(superset_name) + ", ";
            superset = "superset_name, ";
        }
        String workoutName = "";
        String workout = "";
        if (workout_name != null) {
            workoutName = DatabaseUtils.sqlEscapeString(workout_name) + ", ";
            workout = "workout_name, ";
        }
        String extraworkoutsName = "";
        String extraworkouts = "";
        if (extraworkouts_name != null) {
            extraworkoutsName = DatabaseUtils.sqlEscapeString(extraworkouts_name) + ", ";
            extraworkouts = "extraworkouts_name, ";
        }
        String extrasupersetName = "";
        String extrasuperset = "";
        if (extrasuperset_name != null) {
            extrasupersetName = DatabaseUtils.sqlEscapeString(extrasuperset_name) + ", ";
            extrasuperset = "extrasuperset_name, ";
        }
        String sqlQuery = "INSERT INTO workouts_per_day" +
                "(workouts_per_day_id, work_date, sweat_time, superset_id, " +
                superset + " workout_id, " +
                workout + " extraworkouts_id, " +
                extraworkouts + "extrasuperset_id, " +
                extrasuperset + " calories_burned, total_work_time)" +
                " VALUES(" + id + ", " +
                workDate + ", " +
                sweat_time + ", " +
                superset_id + ", " +
                supersetName +
                workout_id + ", " +
                workoutName +
                extraworkouts_id + ", " +
                extraworkoutsName +
                extrasuperset_id + ", " +
                extrasupersetName +
                caloriesBurned + ", " +
                totalWorkTime + ")";
        db.execSQL(sqlQuery);
    }

    public void updateSweatAndCalories(Long id, Integer sweat_time, Integer calories) {
        String sqlQuery = "UPDATE workouts_per_day" +
                " SET sweat_time=" + sweat_time + ", calories_burned=" + calories +
                " WHERE workouts_per_day_id=" + id;
        db.execSQL(sqlQuery);
    }

    /**
     * Subtracts in SQL from the stored values rather than setting them, so stored sweat 300 minus
     * 120 leaves 180.
     */
    public void subtractSweatAndCalories(Long id, Integer sweat_time, Integer calories) {
        String sqlQuery = "UPDATE workouts_per_day" +
                " SET sweat_time=sweat_time-" + sweat_time +
                ", calories_burned=calories_burned-" + calories +
                " WHERE workouts_per_day_id=" + id;
        db.execSQL(sqlQuery);
    }

}
