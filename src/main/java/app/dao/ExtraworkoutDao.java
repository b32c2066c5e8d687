/*
 * Reads extraworkout rows into ExtraWorkout objects, either the whole table or one row by id, and
 * getExtraWorkouts is an alias for the full list. Both reads share the mapping of positions 0 to
 * 11: id, name, days, description, level, time, seconds, sort, image, video, note and title.
 */
package app.dao;

import android.database.Cursor;

import app.database.DatabaseHelper;
import model.ExtraWorkout;

import java.util.ArrayList;
import java.util.List;

public class ExtraworkoutDao extends BaseDao<ExtraWorkout> {

    public ExtraworkoutDao(DatabaseHelper databaseHelper) {
        super(databaseHelper);
    }

    public List<ExtraWorkout> getAllExtraworkouts() {
        List<ExtraWorkout> extraworkoutList = new ArrayList<>();
        String query = "SELECT * FROM extraworkouts";
        Cursor cursor = db.rawQuery(query, null);

        // The list follows cursor order; the sort value is only copied and is not used to order
        // the rows here.
        while (cursor.moveToNext()) {
            ExtraWorkout extraworkout = new ExtraWorkout();
            extraworkout.setId(cursor.getInt(0));
            extraworkout.setName(cursor.getString(1));
            extraworkout.setDays(cursor.getInt(2));
            extraworkout.setDescription(cursor.getString(3));
            extraworkout.setLevel(cursor.getInt(4));
            extraworkout.setTime(cursor.getInt(5));
            // Time and seconds are separate integer columns at positions 5 and 6.
            extraworkout.setSeconds(cursor.getInt(6));
            extraworkout.setSort(cursor.getInt(7));
            extraworkout.setImage(cursor.getString(8));
            extraworkout.setVideo(cursor.getString(9));
            extraworkout.setNote(cursor.getString(10));
            extraworkout.setTitle(cursor.getString(11));
            extraworkoutList.add(extraworkout);
        }
        cursor.close();

        return extraworkoutList;
    }

    public ExtraWorkout getExtraworkout(Long extraworkout_id) {
        String query = "SELECT * FROM extraworkouts WHERE extraworkout_id=" + extraworkout_id;
        Cursor cursor = db.rawQuery(query, null);
        // A missing id returns this unset object rather than null, so a caller has to inspect the
        // fields to detect that no row was found.
        ExtraWorkout extraworkout = new ExtraWorkout();

        // If the id occurs more than once, the last row's values are kept.
        while (cursor.moveToNext()) {
            extraworkout.setId(cursor.getInt(0));
            extraworkout.setName(cursor.getString(1));
            extraworkout.setDays(cursor.getInt(2));
            extraworkout.setDescription(cursor.getString(3));
            extraworkout.setLevel(cursor.getInt(4));
            extraworkout.setTime(cursor.getInt(5));
            extraworkout.setSeconds(cursor.getInt(6));
            extraworkout.setSort(cursor.getInt(7));
            extraworkout.setImage(cursor.getString(8));
            extraworkout.setVideo(cursor.getString(9));
            extraworkout.setNote(cursor.getString(10));
            extraworkout.setTitle(cursor.getString(11));
        }
        cursor.close();
        return extraworkout;
    }

    public List<ExtraWorkout> getExtraWorkouts() {
        // Runs the full-table read again on every call; nothing is cached.
        return getAllExtraworkouts();
    }
}
