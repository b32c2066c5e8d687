/*
 * Maintains history_exercises, the links between a history entry and the exercises recorded under
 * it, with the superset and exercise names copied into each row. insert takes caller-chosen ids,
 * and getMaxId reports the highest one in use. getId returns a link's id for a history and
 * exercise pair, or -1 if there is none.
 */
package app.dao;

import android.database.Cursor;

import app.database.DatabaseHelper;
import model.HistoryExercise;

import java.util.ArrayList;
import java.util.List;

public class HistoryExerciseDao extends BaseDao<HistoryExercise> {

    public HistoryExerciseDao(DatabaseHelper databaseHelper) {
        super(databaseHelper);
    }

    public void insert(Long history_exercise_id, Long exercise_id, Long superset_id, Long history_id, String superset_name, String exercise_name) {
        // superset_name is inserted as given
        String sql = "INSERT INTO history_exercises(history_exercise_id, exercise_id, superset_id, history_id, superset_name, exercise_name) " +
                "VALUES(" + history_exercise_id + ", " + exercise_id + ", " + superset_id + ", " + history_id + ", ?, ?)";
        // exercise_name goes through String.valueOf, so a null name is stored as the text null,
        // while superset_name is passed unchanged.
        db.execSQL(sql, new Object[]{superset_name, String.valueOf(exercise_name)});
    }

    public void delete(Long history_id, Long exercise_id) {
        // Removes every link with this history and exercise pair, so duplicate pairs are all
        // removed.
        db.delete("history_exercises", "history_id=" + history_id + " AND exercise_id=" + exercise_id, null);
    }

    public List<HistoryExercise> getByExercise(long exercise_id) {
        List<HistoryExercise> exerciseHistoryList = new ArrayList<>();
        String query = "SELECT * FROM history_exercises WHERE exercise_id=" + exercise_id;
        Cursor cursor = db.rawQuery(query, null);

        // Positions 0 to 5 match the column order of the INSERT above.
        while (cursor.moveToNext()) {
            HistoryExercise historyExercise = new HistoryExercise();
            historyExercise.setId(cursor.getInt(0));
            historyExercise.setExerciseId(cursor.getInt(1));
            historyExercise.setSupersetId(cursor.getInt(2));
            historyExercise.setHistoryId(cursor.getInt(3));
            historyExercise.setSupersetName(cursor.getString(4));
            historyExercise.setExerciseName(cursor.getString(5));
            exerciseHistoryList.add(historyExercise);
        }

        cursor.close();
        return exerciseHistoryList;
    }

    public List<Long> getHistoryIdsByExercise(Long exercise_id) {
        List<Long> historyIds = new ArrayList<>();
        String query = "SELECT history_id FROM history_exercises WHERE exercise_id=" + exercise_id;
        Cursor cursor = db.rawQuery(query, null);

        while (cursor.moveToNext()) {
            // An exercise linked to several history entries yields one id per link row, in cursor
            // order.
            historyIds.add((long) cursor.getInt(0));
        }
        cursor.close();

        return historyIds;
    }

    public long getMaxId() {
        Cursor cursor = db.rawQuery("SELECT MAX(history_exercise_id) FROM history_exercises", null);
        // Defaults to 1, while the other max-id readers here start at 0; on an empty table the
        // aggregate row holds NULL.
        Long id = 1L;
        while (cursor.moveToNext()) {
            id = (long)cursor.getInt(0);
        }
        cursor.close();
        return id;
    }

    public long getId(long history_id, long exercise_id) {
        String query = "SELECT history_exercise_id FROM history_exercises WHERE history_id=" + history_id + " AND exercise_id=" + exercise_id;
        Cursor cursor = db.rawQuery(query, null);
        long history_exercise_id = -1;

        while (cursor.moveToNext()) {
            // If the pair occurs more than once, the last row's id is returned.
            history_exercise_id = cursor.getInt(0);
        }
        cursor.close();
        return history_exercise_id;
    }

    /**
     * Whether an exercise other than exercise_id still has a link to the day history_id.
     */
    public boolean hasOtherExercise(long history_id, long exercise_id) {
        Cursor cursor = db.rawQuery("SELECT 1 FROM history_exercises WHERE history_id=? AND exercise_id<>?",
                new String[]{String.valueOf(history_id), String.valueOf(exercise_id)});
        // moveToFirst returns true as soon as one row exists, so only existence is checked. For
        // example, history 7 linked to exercises 3 and 5 gives true for exercise 3, and gives
        // false once the link to 5 is deleted.
        boolean found = cursor.moveToFirst();
        cursor.close();
        return found;
    }
}
