/*
 * Data holder in which most fields have a column-name setter, a positional-load setter and one or
 * more getters. The aliases share one field each, so the last setter called decides the value.
 */
package model;

/**
 * A row of the extraworkouts table: a multi-day plan. DatabaseHelper fills it by column name,
 * ExtraworkoutDao by position under other setter names (setName is the workout name, setDays the
 * days, setDescription the equipment, setLevel the visible flag, setTime the minutes, setSeconds
 * the player flag, setSort the kcal, setVideo the seven-days flag, setNote the product id,
 * setTitle the focus).
 */
public class ExtraWorkout {

    private long id;
    /**
     * Written by setWorkoutName or setName; both getWorkoutName and getName read it.
     */
    private String workoutName;
    /**
     * Read through getDays, getCount and getWorkoutsCount.
     */
    private int days;
    /**
     * Written by setEquipment or setDescription.
     */
    private String equipment;
    /**
     * An int flag written by setVisible or setLevel.
     */
    private int visible;
    /**
     * Written by setMinute or setTime; both getMinute and getMinutes return it.
     */
    private int minute;
    /**
     * An int flag written by setWithPlayer or setSeconds.
     */
    private int withPlayer;
    /**
     * Written by setKcal or setSort.
     */
    private int kcal;
    /**
     * Only setImage writes it; both getImage and getImageName read it.
     */
    private String image;
    /**
     * A String written by setSevenDaysPlan or setVideo.
     */
    private String sevenDaysPlan;
    /**
     * Written by setProductId or setNote.
     */
    private String productId;
    /**
     * Written by setFocus or setTitle; both getFocus and getTitle read it.
     */
    private String focus;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public void setName(String name) {
        this.workoutName = name;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getCount() {
        return days;
    }

    public int getWorkoutsCount() {
        return days;
    }

    public String getEquipment() {
        return equipment;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public void setDescription(String description) {
        this.equipment = description;
    }

    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    public void setLevel(int level) {
        this.visible = level;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setTime(int time) {
        this.minute = time;
    }

    public int getMinutes() {
        return minute;
    }

    public int getWithPlayer() {
        return withPlayer;
    }

    public void setWithPlayer(int withPlayer) {
        this.withPlayer = withPlayer;
    }

    public void setSeconds(int seconds) {
        this.withPlayer = seconds;
    }

    public int getKcal() {
        return kcal;
    }

    public void setKcal(int kcal) {
        this.kcal = kcal;
    }

    public void setSort(int sort) {
        this.kcal = sort;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageName() {
        return image;
    }

    public String getSevenDaysPlan() {
        return sevenDaysPlan;
    }

    public void setSevenDaysPlan(String sevenDaysPlan) {
        this.sevenDaysPlan = sevenDaysPlan;
    }

    public void setVideo(String video) {
        this.sevenDaysPlan = video;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setNote(String note) {
        this.productId = note;
    }

    public String getFocus() {
        return focus;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }

    public String getTitle() {
        return focus;
    }

    public void setTitle(String title) {
        this.focus = title;
    }
}
