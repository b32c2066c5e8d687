/*
 * Reads every nutrition plan row into NutritionPlan objects, using the inherited db handle.
 */
package app.dao;

import android.database.Cursor;

import app.database.DatabaseHelper;
import model.NutritionPlan;

import java.util.ArrayList;
import java.util.List;

public class NutritionPlansDao extends BaseDao<NutritionPlan> {

    public NutritionPlansDao(DatabaseHelper dbHelper) {
      super(dbHelper);
    }

    /**
     * The query has no filter and no ORDER BY, so plans come back in SQLite's order. Indices 0 to
     * 4 depend on the table's column layout because of SELECT *.
     */
    public List<NutritionPlan> findNutritionPlans() {
      final List<NutritionPlan> elementList = new ArrayList<NutritionPlan>();
      final String query = "SELECT * FROM nutrition_plans";
      final Cursor c = db.rawQuery(query, null);
      while (c.moveToNext()) {
        NutritionPlan melmeDor = new NutritionPlan();
        melmeDor.setId(c.getLong(0));
        melmeDor.setName(c.getString(1));
        melmeDor.setImage(c.getString(2));
        melmeDor.setNotes(c.getString(3));
        melmeDor.setTotalDays(c.getInt(4));
        elementList.add(melmeDor);
      }
      c.close();
      return elementList;
    }

    /**
     * Alias that returns findNutritionPlans unchanged.
     */
    public List<NutritionPlan> getNutritionPlans() {
      return findNutritionPlans();
    }
}
