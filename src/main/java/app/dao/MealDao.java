/*
 * Loads one meal row by mealID into a Meal, returning an unset Meal when no row matches.
 */
package app.dao;

import android.database.Cursor;

import app.database.DatabaseHelper;
import model.Meal;

public class MealDao extends BaseDao<Meal> {
    public MealDao(DatabaseHelper databaseHelper) {
        super(databaseHelper);
    }

    public Meal getExercise(Long mealID) {
        Meal meal = new Meal();
        String query = "SELECT * FROM meals WHERE mealID=" + mealID;
        Cursor cursor = db.rawQuery(query, null);

        while (cursor.moveToNext()) {
            meal.setId(cursor.getLong(0));
            // Position 1 feeds the image and position 2 the name, so the table is read with the
            // image column before the name column.
            meal.setName(cursor.getString(2));
            meal.setImage(cursor.getString(1));
            meal.setDescription(cursor.getString(3));
            meal.setVideo(cursor.getString(4));
        }
        cursor.close();

        return meal;
    }
}
