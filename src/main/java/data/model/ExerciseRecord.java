/*
 * Holds one exercise entry as a mutable bean with a timestamp, end time, title, description and
 * enabled flag, each starting at its Java default.
 */
package data.model;

public class ExerciseRecord {

    private long timestamp;
    private long endTime;
    private String title;
    private String description;
    private boolean enabled;

    public long getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * isRest, getRemainingMillis, getRemainingText and getTotalText return the enabled flag,
     * timestamp, title and description, so each one mirrors a plain getter above.
     */
    public boolean isRest() {
        return enabled;
    }

    public long getRemainingMillis() {
        return timestamp;
    }

    public String getRemainingText() {
        return title;
    }

    public String getTotalText() {
        return description;
    }
}
