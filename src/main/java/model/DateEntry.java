/*
 * Holds a history day's id and date; getTimestamp returns the date as set, with no conversion.
 */
package model;

/**
 * A row of the history table: a day of the set logger, its date in epoch milliseconds.
 */
public class DateEntry {

    private long id;
    private long date;

    public void setId(long id) {
        this.id = id;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public long getTimestamp() {
        return date;
    }
}
