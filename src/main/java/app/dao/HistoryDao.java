/*
 * Maintains the history table, which pairs a caller-chosen id with a date stored as a long, and
 * converts between the two. getMaxId reports the highest id in use. getIdByTimestamp and
 * getTimestampById map in either direction, and each returns -1 when nothing matches.
 */
package app.dao;

import android.database.Cursor;

import app.database.DatabaseHelper;
import model.DateEntry;

public class HistoryDao extends BaseDao<DateEntry> {

    public HistoryDao(DatabaseHelper databaseHelper) {
        super(databaseHelper);
    }

    public void insert(Long history_id, Long history_date) {
        String sql = "INSERT INTO history(history_id, history_date) VALUES(" + history_id + ", " + history_date + ")";
        db.execSQL(sql);
    }

    public void deleteById(Long history_id) {
        db.delete("history", "history_id=" + history_id, null);
    }

    public long getMaxId() {
        Cursor cursor = db.rawQuery("SELECT MAX(history_id) FROM history", null);
        long id = 0;
        while (cursor.moveToNext()) {
            // The single aggregate row is read as an int and widened to long.
            id = cursor.getInt(0);
        }
        cursor.close();
        return id;
    }

    public DateEntry getHistory(Long history_id) {
        String query = "SELECT * FROM history WHERE history_id=" + history_id;
        Cursor cursor = db.rawQuery(query, null);
        DateEntry dateEntry = new DateEntry();

        while (cursor.moveToNext()) {
            dateEntry.setId(cursor.getInt(0));
            // The date is fetched as text and parsed with Long.parseLong; for example, the text
            // 12345 becomes 12345L.
            dateEntry.setDate(Long.parseLong(cursor.getString(1)));
        }
        cursor.close();
        return dateEntry;
    }

    public Long getTimestampById(Long history_id) {
        String query = "SELECT history_date FROM history WHERE history_id=" + history_id;
        Cursor cursor = db.rawQuery(query, null);
        Long dateEntry = -1L;

        while (cursor.moveToNext()) {
            dateEntry = Long.valueOf(cursor.getString(0));
        }
        cursor.close();
        return dateEntry;
    }

    public long getIdByTimestamp(long time) {
        // Matching is exact, so the time must equal the stored value. If several rows share the
        // date, the last row's id is returned.
        String query = "SELECT history_id FROM history WHERE history_date=" + time;
        Cursor cursor = db.rawQuery(query, null);
        long history_id = -1;

        while (cursor.moveToNext()) {
            history_id = cursor.getInt(0);
        }
        cursor.close();
        return history_id;
    }

    public DateEntry getById(Long history_id) {
        return getHistory(history_id);
    }
}
