/*
 * Looks up the calorie figure stored for one exercise in calory_exercise and returns it as a
 * CalorieExercise, reading the columns by position.
 */
package app.dao;

import android.database.Cursor;

import app.database.DatabaseHelper;
import model.CalorieExercise;

public class CalorieExerciseDao extends BaseDao<CalorieExercise> {

    public CalorieExerciseDao(DatabaseHelper databaseHelper) {
        super(databaseHelper);
    }

    public CalorieExercise getCalorieExercise(Long exercise_id) {
        String query = "SELECT * FROM calory_exercise WHERE exercise_id=" + exercise_id;
        Cursor cursor = db.rawQuery(query, null);
        CalorieExercise calorieExercise = new CalorieExercise();

        // With no matching row the new, unset object is returned; with several rows, each one
        // overwrites the fields, so the last one wins.
        while (cursor.moveToNext()) {
            calorieExercise.setId(cursor.getInt(0));
            calorieExercise.setExerciseId(cursor.getInt(1));
            calorieExercise.setCalories(cursor.getFloat(2));
        }
        cursor.close();
        return calorieExercise;
    }
}
