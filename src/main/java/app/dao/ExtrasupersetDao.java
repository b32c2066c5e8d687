/*
 * Loads extrasuperset rows into ExtraSuperset objects, either all rows of one extraworkout or a
 * single row by its own id. Every method shares one mapping of positions 0 to 12: id, name, sets,
 * rest time, order, description, reps, weight, duration, position, note, sequence and extra name.
 * A change to the table's column order must therefore be made in each copy. findByCategoryId only
 * delegates to the per-extraworkout list.
 */
package app.dao;

import android.database.Cursor;

import app.database.DatabaseHelper;
import model.ExtraSuperset;

import java.util.ArrayList;
import java.util.List;

public class ExtrasupersetDao extends BaseDao<ExtraSuperset> {

    public ExtrasupersetDao(DatabaseHelper databaseHelper) {
        super(databaseHelper);
    }

    /**
     * Columns 0 to 12 are read by position; this method and getByCategoryId run
     * the same query.
     */
    public List<ExtraSuperset> getExtrasupersetsByExtraworkout(Long extraworkout_id) {
        // Each row gets its own object; an unknown extraworkout id gives an empty list.
        List<ExtraSuperset> extrasupersetList = new ArrayList<>();
        String query = "SELECT * FROM extrasupersets WHERE extraworkout_id=" + extraworkout_id;

        // The id is spliced into the SQL text, so a null argument produces extraworkout_id=null,
        // which matches no row.
        Cursor cursor = db.rawQuery(query, null);

        while (cursor.moveToNext()) {
            ExtraSuperset extrasuperset = new ExtraSuperset();
            extrasuperset.setId(cursor.getInt(0));
            extrasuperset.setName(cursor.getString(1));
            extrasuperset.setSets(cursor.getInt(2));
            extrasuperset.setRestTime(cursor.getInt(3));
            // Order, position and sequence are three separate integer columns, read at positions
            // 4, 9 and 11.
            extrasuperset.setOrder(cursor.getInt(4));
            extrasuperset.setDescription(cursor.getString(5));
            extrasuperset.setReps(cursor.getInt(6));
            extrasuperset.setWeight(cursor.getInt(7));
            extrasuperset.setDuration(cursor.getInt(8));
            extrasuperset.setPosition(cursor.getInt(9));
            extrasuperset.setNote(cursor.getString(10));
            extrasuperset.setSequence(cursor.getInt(11));
            extrasuperset.setExtraName(cursor.getString(12));
            extrasupersetList.add(extrasuperset);
        }
        cursor.close();

        return extrasupersetList;
    }

    public ExtraSuperset getById(Long extrasuperset_id) {
        // The object is created before the query, so a missing id returns this unset object
        // instead of null.
        ExtraSuperset extrasuperset = new ExtraSuperset();
        String query = "SELECT * FROM extrasupersets WHERE extrasuperset_id=" + extrasuperset_id;

        Cursor cursor = db.rawQuery(query, null);

        // If several rows match, each one overwrites the fields and the last one is returned.
        while (cursor.moveToNext()) {
            extrasuperset.setId(cursor.getInt(0));
            extrasuperset.setName(cursor.getString(1));
            extrasuperset.setSets(cursor.getInt(2));
            extrasuperset.setRestTime(cursor.getInt(3));
            extrasuperset.setOrder(cursor.getInt(4));
            extrasuperset.setDescription(cursor.getString(5));
            extrasuperset.setReps(cursor.getInt(6));
            extrasuperset.setWeight(cursor.getInt(7));
            extrasuperset.setDuration(cursor.getInt(8));
            extrasuperset.setPosition(cursor.getInt(9));
            extrasuperset.setNote(cursor.getString(10));
            extrasuperset.setSequence(cursor.getInt(11));
            extrasuperset.setExtraName(cursor.getString(12));
        }
        cursor.close();
        return extrasuperset;
    }

    /**
     * The argument is compared with extraworkout_id; no category column is consulted.
     */
    public List<ExtraSuperset> getByCategoryId(Long extraworkout_id) {
        List<ExtraSuperset> extrasupersetList = new ArrayList<>();
        String query = "SELECT * FROM extrasupersets where extraworkout_id=" + extraworkout_id;

        Cursor cursor = db.rawQuery(query, null);

        while (cursor.moveToNext()) {
            ExtraSuperset extrasuperset = new ExtraSuperset();
            extrasuperset.setId(cursor.getInt(0));
            extrasuperset.setName(cursor.getString(1));
            extrasuperset.setSets(cursor.getInt(2));
            extrasuperset.setRestTime(cursor.getInt(3));
            extrasuperset.setOrder(cursor.getInt(4));
            extrasuperset.setDescription(cursor.getString(5));
            extrasuperset.setReps(cursor.getInt(6));
            extrasuperset.setWeight(cursor.getInt(7));
            extrasuperset.setDuration(cursor.getInt(8));
            extrasuperset.setPosition(cursor.getInt(9));
            extrasuperset.setNote(cursor.getString(10));
            extrasuperset.setSequence(cursor.getInt(11));
            extrasuperset.setExtraName(cursor.getString(12));

            extrasupersetList.add(extrasuperset);
        }
        cursor.close();
        return extrasupersetList;
    }

    public List<ExtraSuperset> findByCategoryId(Long extraworkout_id) {
        // Delegates to the per-extraworkout query, so it also returns an empty list for an unknown
        // id.
        return getExtrasupersetsByExtraworkout(extraworkout_id);
    }
}
