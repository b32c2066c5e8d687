/*
 * Stores the fields of a logged or server workout as boxed values, so an absent column stays null,
 * and exposes each field under several getters for the history lists. Most getters return the
 * field as it is, nulls included. getId and getCalories turn null into 0. fromServer is not a
 * constructor argument and starts false, so a server entry needs setFromServer(true).
 */
package calendar;

/**
 * One workout of a history day: a logged workouts_per_day row, or a workout from the server
 * (fromServer, read as extra). The history lists name an entry by its workout name, else its
 * superset name, else its plan name with the last character of its plan day; they read those
 * names, the seconds of work, the total work time (milliseconds) and the date under several
 * getter names.
 */
public class DayEntry {

    private Long id;
    private Long date;
    private Integer timeSpent;
    private Integer caloriesBurned;
    private String supersetName;
    private String workoutName;
    private String extraWorkoutName;
    private String extraSupersetName;
    private Integer totalWorkTime;
    private boolean fromServer;

    /**
     * Every field starts null and fromServer starts false until set.
     */
    public DayEntry() {
    }

    /**
     * Leaves fromServer false. Every other field is taken from the arguments as given, nulls
     * included.
     */
    public DayEntry(Long id, Long date, Integer timeSpent, Integer caloriesBurned, String supersetName, String workoutName,
                    String extraWorkoutName, String extraSupersetName, Integer totalWorkTime) {
        this.id = id;
        this.date = date;
        this.timeSpent = timeSpent;
        this.caloriesBurned = caloriesBurned;
        this.supersetName = supersetName;
        this.workoutName = workoutName;
        this.extraWorkoutName = extraWorkoutName;
        this.extraSupersetName = extraSupersetName;
        this.totalWorkTime = totalWorkTime;
    }

    /**
     * Unboxing a null id would throw, so null becomes 0 here.
     */
    public long getId() {
        return id != null ? id : 0;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    /**
     * getTime, getTimestamp and getStartTime all return the same date field.
     */
    public Long getTime() {
        return date;
    }

    public Long getTimestamp() {
        return date;
    }

    public Long getStartTime() {
        return date;
    }

    public void setTimeSpent(Integer timeSpent) {
        this.timeSpent = timeSpent;
    }

    /**
     * Returns timeSpent, the seconds of work. There is no getTimeSpent.
     */
    public Integer getDuration() {
        return timeSpent;
    }

    /**
     * Null becomes 0 here. getKcal gives the same field without that default.
     */
    public Integer getCalories() {
        return caloriesBurned != null ? caloriesBurned : 0;
    }

    /**
     * Can return null when no calories were set.
     */
    public Integer getKcal() {
        return caloriesBurned;
    }

    public void setCaloriesBurned(Integer caloriesBurned) {
        this.caloriesBurned = caloriesBurned;
    }

    public String getWorkoutName() {
        return workoutName;
    }

    public void setWorkoutName(String workoutName) {
        this.workoutName = workoutName;
    }

    public String getName() {
        return workoutName;
    }

    public void setSupersetName(String supersetName) {
        this.supersetName = supersetName;
    }

    /**
     * getTitle, getFallbackName and getQuickName all return supersetName.
     */
    public String getTitle() {
        return supersetName;
    }

    public String getFallbackName() {
        return supersetName;
    }

    public String getQuickName() {
        return supersetName;
    }

    public void setExtraWorkoutName(String extraWorkoutName) {
        this.extraWorkoutName = extraWorkoutName;
    }

    /**
     * getGroupName and getWorkoutType both return extraWorkoutName.
     */
    public String getGroupName() {
        return extraWorkoutName;
    }

    public String getWorkoutType() {
        return extraWorkoutName;
    }

    public void setExtraSupersetName(String extraSupersetName) {
        this.extraSupersetName = extraSupersetName;
    }

    /**
     * getGroupCode, getVariant and getSuffix all return extraSupersetName.
     */
    public String getGroupCode() {
        return extraSupersetName;
    }

    public String getVariant() {
        return extraSupersetName;
    }

    public String getSuffix() {
        return extraSupersetName;
    }

    public void setTotalWorkTime(Integer totalWorkTime) {
        this.totalWorkTime = totalWorkTime;
    }

    /**
     * Both getters return totalWorkTime unchanged, with no unit conversion.
     */
    public Integer getTotalDuration() {
        return totalWorkTime;
    }

    public Integer getDurationMillis() {
        return totalWorkTime;
    }

    /**
     * The only getter for fromServer.
     */
    public boolean isExtra() {
        return fromServer;
    }

    public void setFromServer(boolean fromServer) {
        this.fromServer = fromServer;
    }
}
