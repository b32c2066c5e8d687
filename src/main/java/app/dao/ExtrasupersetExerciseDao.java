/*
 * Reads the exercise ids linked to one extrasuperset from the extrasupersets_exercise table;
 * getExerciseIds is another name for the same lookup.
 */
package app.dao;

import android.database.Cursor;

import app.database.DatabaseHelper;
import model.ExtraSupersetExercise;

import java.util.ArrayList;
import java.util.List;

public class ExtrasupersetExerciseDao extends BaseDao<ExtraSupersetExercise> {

    public ExtrasupersetExerciseDao(DatabaseHelper databaseHelper) {
        super(databaseHelper);
    }

    public List<Long> getExerciseIdsBySuperset(Long extrasuperset_id) {
        List<Long> exerciseIdList = new ArrayList<>();
        String query = "SELECT exercise_id FROM extrasupersets_exercise WHERE extrasuperset_id=" + extrasuperset_id;
        Cursor cursor = db.rawQuery(query, null);

        while (cursor.moveToNext()) {
            // Each id is read as an int and widened to long; the list keeps cursor order and any
            // duplicates.
            exerciseIdList.add((long) cursor.getInt(0));
        }
        cursor.close();
        return exerciseIdList;
    }

    public List<Long> getExerciseIds(Long extrasuperset_id) {
        return getExerciseIdsBySuperset(extrasuperset_id);
    }
}
