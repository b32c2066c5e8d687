/*
 * findExercisesByWorkoutId returns the mealID values stored in meal_plans for the given
 * nutritionDayID, each read as a long.
 */
package app.dao;

import android.database.Cursor;

import app.database.DatabaseHelper;
import model.MealPlan;

import java.util.ArrayList;
import java.util.List;

public class MealPlanDao extends BaseDao<MealPlan> {
    public MealPlanDao(DatabaseHelper databaseHelper) {
        super(databaseHelper);
    }

    public List<Long> findExercisesByWorkoutId(Long nutritionDayID) {
        List<Long> mealIds = new ArrayList<>();
        String query = "SELECT mealID FROM meal_plans WHERE nutritionDayID=" + nutritionDayID;

        Cursor cursor = db.rawQuery(query, null);

        // The ids keep cursor order and duplicates; a day with no rows gives an empty list.
        while (cursor.moveToNext()) {
            mealIds.add(cursor.getLong(0));
        }
        cursor.close();
        return mealIds;
    }
}
