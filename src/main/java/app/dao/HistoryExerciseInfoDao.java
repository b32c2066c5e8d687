/*
 * Stores the rows of reps, weight and time recorded under one history_exercises link and reads
 * them back. getMaxId reports the highest id in use.
 */
package app.dao;

import android.database.Cursor;

import app.database.DatabaseHelper;
import model.ExerciseEntry;

import java.util.ArrayList;
import java.util.List;

public class HistoryExerciseInfoDao extends BaseDao<ExerciseEntry> {

    public HistoryExerciseInfoDao(DatabaseHelper databaseHelper) {
        super(databaseHelper);
    }

    public void insert(Long history_exercise_info_id, Integer rep, Double weight, Double time, Long history_exercise_id) {
        // The parameters arrive as rep then weight, but VALUES follows the column list, weight
        // then rep; for example, rep 10 and weight 52.5 store weight=52.5 and rep=10.
        String sql = "INSERT INTO history_exercise_info(history_exercise_info_id, weight, rep, time, history_exercise_id) " +
                "VALUES(" + history_exercise_info_id + ", " + weight + ", " + rep + ", " + time + ", " + history_exercise_id + ")";
        // A null weight or time is spliced in as the literal null and stored as NULL.
        db.execSQL(sql);
    }

    /**
     * Clears every detail row of one link in one call.
     */
    public void deleteByHistoryExercise(Long history_exercise_id) {
        db.delete("history_exercise_info", "history_exercise_id=" + history_exercise_id, null);
    }

    public long getMaxId() {
        Cursor cursor = db.rawQuery("SELECT MAX(history_exercise_info_id) FROM history_exercise_info", null);
        long id = 0;
        while (cursor.moveToNext()) {
            id = cursor.getInt(0);
        }
        cursor.close();

        return id;
    }

    public List<ExerciseEntry> getByHistoryExercise(Long history_exercise_id) {
        List<ExerciseEntry> historyExerciseInfoList = new ArrayList<>();
        String query = "SELECT * FROM history_exercise_info WHERE history_exercise_id=" + history_exercise_id;
        Cursor cursor = db.rawQuery(query, null);

        while (cursor.moveToNext()) {
            ExerciseEntry exerciseEntry = new ExerciseEntry();
            // Positions follow the INSERT column list: weight at 1, rep at 2 and time at 3.
            exerciseEntry.setId(cursor.getInt(0));
            exerciseEntry.setWeight(cursor.getDouble(1));
            exerciseEntry.setRep(cursor.getInt(2));
            exerciseEntry.setTime(cursor.getDouble(3));
            exerciseEntry.setHistoryExerciseId(cursor.getInt(4));
            historyExerciseInfoList.add(exerciseEntry);
        }
        cursor.close();
        return historyExerciseInfoList;
    }
}
