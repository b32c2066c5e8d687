/*
 * Loads the days of one nutrition plan from the nutrition_days table, using the db handle
 * inherited from BaseDao.
 */
package app.dao;

import android.database.Cursor;

import app.database.DatabaseHelper;
import model.NutritionDay;

import java.util.ArrayList;
import java.util.List;

public class NutritionDaysDao extends BaseDao<NutritionDay> {

  public NutritionDaysDao(DatabaseHelper dbHelper) {
    super(dbHelper);
  }

  /**
   * Returns the rows whose melmeDorID matches, sorted by dayOrder ascending, or an empty list if
   * none match. SELECT * ties indices 0 to 5 to the table's column order, so reordering columns
   * shifts every field.
   */
  public List<NutritionDay> findNutritionDays(final Long melmeDorId) {
    final List<NutritionDay> elementList = new ArrayList<NutritionDay>();
    final String selectQuery = "SELECT * FROM nutrition_days WHERE melmeDorID=" + melmeDorId
        + " ORDER BY dayOrder ASC";
    final Cursor c = db.rawQuery(selectQuery, null);

    while (c.moveToNext()) {
      NutritionDay nutritionDay = new NutritionDay();
      nutritionDay.setId(c.getLong(0));
      nutritionDay.setPlanId(c.getLong(1));
      nutritionDay.setName(c.getString(2));
      nutritionDay.setDescription(c.getString(3));
      nutritionDay.setNotes(c.getString(4));
      nutritionDay.setDayOrder(c.getInt(5));

      elementList.add(nutritionDay);
    }
    c.close();
    return elementList;
  }

}
