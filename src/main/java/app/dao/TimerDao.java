/*
 * Manages the timers table: reads rows into Timer objects, and creates, deletes, reorders and
 * selects timers. insertTimer writes timer_id and order_id exactly as given, so callers derive
 * them, for example from getMaxTimerId and getMaxOrderId. The selected column is written as 1 or 0
 * and read back as a boolean.
 */
package app.dao;

import android.database.Cursor;

import app.database.DatabaseHelper;
import model.Timer;

import java.util.ArrayList;
import java.util.List;

public class TimerDao extends BaseDao<Timer>
{
    public TimerDao(DatabaseHelper dbHelper)
    {
        super(dbHelper);
    }

    /**
     * Does nothing when no row has this id; the row count returned by delete is not used.
     */
    public void deleteTimer(long timerId)
    {
        final String whereClause = "timer_id=" + timerId;
        db.delete("timers", whereClause, null);
    }

    /**
     * MAX yields a single row, so the loop reads it once. The 0 start value is returned only if
     * the cursor has no rows.
     */
    public long getMaxTimerId()
    {
        final String selectQuery = "SELECT MAX(timer_id) FROM timers";
        final Cursor c = db.rawQuery(selectQuery, null);
        long maxId = 0;
        while (c.moveToNext())
        {
            maxId = c.getInt(0);
        }
        c.close();
        return maxId;
    }

    public int getMaxOrderId()
    {
        final String selectQuery = "SELECT MAX(order_id) FROM timers";
        final Cursor c = db.rawQuery(selectQuery, null);
        int maxId = 0;
        while (c.moveToNext())
        {
            maxId = c.getInt(0);
        }
        c.close();
        return maxId;
    }

    /**
     * Timers are sorted by order_id ascending, and any selected value other than 1 maps to false.
     */
    public List<Timer> findAllTimers()
    {
        final List<Timer> elementList = new ArrayList<Timer>();
        final String selectQuery = "SELECT * FROM timers ORDER BY order_id ASC";
        final Cursor c = db.rawQuery(selectQuery, null);

        while (c.moveToNext())
        {
            final Timer timer = new Timer();

            timer.setId(c.getInt(0));
            timer.setRounds(c.getInt(1));
            timer.setWorkTime(c.getInt(2));
            timer.setRestTime(c.getInt(3));
            timer.setFullTime(c.getInt(4));
            if (c.getInt(5) == 1) {
                timer.setSelected(true);
            }
            else {
                timer.setSelected(false);
            }
            elementList.add(timer);
        }
        c.close();

        return elementList;
    }

    /**
     * Returns a fresh Timer with default fields when no row has this selected value. When several
     * rows match, the last row read wins, because the same object is overwritten.
     */
    public Timer findTimerBySelected(int value)
    {
        final String selectQuery = "SELECT * FROM timers WHERE selected=" + value;
        final Cursor c = db.rawQuery(selectQuery, null);
        final Timer timer = new Timer();

        while (c.moveToNext())
        {
            timer.setId(c.getInt(0));
            timer.setRounds(c.getInt(1));
            timer.setWorkTime(c.getInt(2));
            timer.setRestTime(c.getInt(3));
            timer.setFullTime(c.getInt(4));
            if (c.getInt(5) == 1) {
                timer.setSelected(true);
            }
            else {
                timer.setSelected(false);
            }
        }
        c.close();

        return timer;
    }

    /**
     * Unlike findTimerBySelected, this returns null when no timer has exactly these work, rest and
     * round values. With several matches, the last row read is returned.
     */
    public Timer findTimerByValues(long workTime, long restTime, int rounds)
    {
        final String selectQuery = "SELECT * FROM timers WHERE work_time=" + workTime + " AND rest_time=" + restTime + " AND rounds=" + rounds;
        final Cursor c = db.rawQuery(selectQuery, null);
        Timer timer = null;

        while (c.moveToNext())
        {
            timer = new Timer();

            timer.setId(c.getInt(0));

            timer.setRounds(c.getInt(1));

            timer.setWorkTime(c.getInt(2));

            timer.setRestTime(c.getInt(3));

            timer.setFullTime(c.getInt(4));
            if (c.getInt(5) == 1) {
                timer.setSelected(true);
            }
            else {
                timer.setSelected(false);
            }
        }
        c.close();
        return timer;
    }

    /**
     * Every column comes from the arguments; isSelected is stored as 1 for true and 0 otherwise.
     */
    public void insertTimer(Long timerId, Integer rounds, Long workTime, Long restTime, Long fullTime, Boolean isSelected, int order_id)
    {
        final StringBuffer selectQuery = new StringBuffer();

        selectQuery.append("INSERT INTO timers(timer_id, rounds, work_time, rest_time, full_time, selected, order_id) VALUES(");
        selectQuery.append(timerId);
        selectQuery.append(", ").append(rounds);
        selectQuery.append(", ").append(workTime);
        selectQuery.append(", ").append(restTime);
        selectQuery.append(", ").append(fullTime);
        selectQuery.append(", ").append(isSelected == true ? 1 : 0);
        selectQuery.append(",").append(order_id);
        selectQuery.append(")");
        db.execSQL(selectQuery.toString());
    }

    /**
     * Sets the order_id of one timer only; other timers are not renumbered, so reordering a list
     * means updating each moved timer.
     */
    public void updateTimerOrder(int orderId, long timerId)
    {
        final StringBuffer selectQuery = new StringBuffer();
        selectQuery.append("update ").append("timers").append(" set ").
                append("order_id").append("=").append("'").append(orderId).append("'").
                append(" where ").append("timer_id").append("=").append(timerId);
        db.execSQL(selectQuery.toString());
    }

    /**
     * Touches only this row; any other timer that is marked selected keeps its flag unless the
     * caller clears it.
     */
    public void updateTimerSelected(long timerId, boolean isSelected)
    {
        final String selectQuery = "UPDATE timers SET selected=" + (isSelected ? 1 : 0) + " WHERE " +
                "timer_id=" + timerId;
        db.execSQL(selectQuery);
    }
}
