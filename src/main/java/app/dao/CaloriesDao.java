/*
 * Inserts, deletes and reads rows of the calories table, each of which ties an exercise's work
 * time and burned calories to a workouts-per-day entry and a date. Callers supply the ids, and
 * getMaxCaloriesId reports the highest one in use. The read maps columns by position, so it
 * depends on the table's column order matching the INSERT list.
 */
package app.dao;

import android.database.Cursor;

import app.database.DatabaseHelper;
import model.Calorie;

import java.util.ArrayList;
import java.util.List;

public class CaloriesDao extends BaseDao<Calorie> {

    public CaloriesDao(DatabaseHelper databaseHelper) {
        super(databaseHelper);
    }

    public void insertCalorie(Long calories_id, Long workouts_per_day_id, Long exercise_id, String exercise_name, Integer work_time, Integer calories_burned, Long workout_id, Long superset_id, Long extraworkouts_id,
                              Long extrasuperset_id, Long work_date) {
        // Only exercise_name is bound as a parameter; the other values are spliced in as text, so
        // a null Long such as superset_id becomes the SQL literal null and is stored as NULL.
        String sql = "INSERT INTO calories(calories_id, workouts_per_day_id, exercise_id, exercise_name, work_time, calories_burned, workout_id, superset_id, extraworkouts_id, extrasuperset_id, work_date) " +
                "VALUES(" + calories_id + ", " + workouts_per_day_id + ", " + exercise_id + ", ?, " + work_time + ", " + calories_burned + ", " + workout_id +
                ", " + superset_id + ", " + extraworkouts_id + ", " + extrasuperset_id + ", " +  work_date + ")";
        // String.valueOf turns a null name into the text null rather than NULL.
        db.execSQL(sql, new Object[]{String.valueOf(exercise_name)});
    }

    public void deleteCalorie(Long calories_id) {
        db.delete("calories", "calories_id=" + calories_id, null);
    }

    public long getMaxCaloriesId() {
        Cursor cursor = db.rawQuery("SELECT MAX(calories_id) FROM calories", null);
        long id = 0;
        // An aggregate without GROUP BY returns exactly one row, so this loop runs once; on an
        // empty table that row holds NULL.
        while (cursor.moveToNext()) {
            id = cursor.getInt(0);
        }
        cursor.close();

        return id;
    }

    public List<Calorie> getCaloriesByWorkoutsPerDay(Long workouts_per_day_id) {
        List<Calorie> calorieList = new ArrayList<>();
        String query = "SELECT * FROM calories WHERE workouts_per_day_id=" + workouts_per_day_id;
        Cursor cursor = db.rawQuery(query, null);

        // Positions 0 to 10 follow the column order of the INSERT in insertCalorie; an unknown
        // workouts_per_day_id yields an empty list.
        while (cursor.moveToNext()) {
            Calorie calorie = new Calorie();
            calorie.setCaloriesId(cursor.getInt(0));
            calorie.setWorkoutsPerDayId(cursor.getInt(1));
            calorie.setExerciseId(cursor.getInt(2));
            calorie.setExerciseName(cursor.getString(3));
            calorie.setWorkTime(cursor.getInt(4));
            calorie.setCaloriesBurned(cursor.getInt(5));
            calorie.setWorkoutId(cursor.getInt(6));
            calorie.setSupersetId(cursor.getInt(7));
            calorie.setExtraworkoutsId(cursor.getInt(8));
            calorie.setExtrasupersetId(cursor.getInt(9));
            calorie.setWorkDate(cursor.getLong(10));
            calorieList.add(calorie);
        }
        cursor.close();
        return calorieList;
    }
}
