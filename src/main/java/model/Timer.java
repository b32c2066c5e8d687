/*
 * Holder for one interval preset. getSets is an alias of getRounds, and getTotalTime reads
 * fullTime. fullTime is stored as given and is not computed from rounds, workTime and restTime.
 */
package model;

/**
 * A row of the timers table: an interval preset. Times are milliseconds; the sets are the rounds
 * and the total time is the full time.
 */
public class Timer {

    private long id;
    private int rounds;
    private long workTime;
    private long restTime;
    /**
     * Not derived here. A caller that changes rounds, workTime or restTime must call setFullTime
     * again to keep it in step.
     */
    private long fullTime;
    private boolean selected;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getRounds() {
        return rounds;
    }

    public void setRounds(int rounds) {
        this.rounds = rounds;
    }

    /**
     * Alias of getRounds.
     */
    public int getSets() {
        return rounds;
    }

    public long getWorkTime() {
        return workTime;
    }

    public void setWorkTime(long workTime) {
        this.workTime = workTime;
    }

    public long getRestTime() {
        return restTime;
    }

    public void setRestTime(long restTime) {
        this.restTime = restTime;
    }

    public void setFullTime(long fullTime) {
        this.fullTime = fullTime;
    }

    public long getTotalTime() {
        return fullTime;
    }

    /**
     * A plain flag with no exclusivity here; several Timer objects can be selected at once unless
     * a caller clears the others.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
