/*
 * Holder for one circuit row whose getters read fields under other names. getTitleKey reads name,
 * getTotal reads sets, getMinutes reads duration, getImageName reads icon, getPosition reads
 * order, getKcal reads extra1 and getIndex reads extra2.
 */
package model;

/**
 * A row of the superset table: a built-in circuit. The name is the key of its "superset_" string
 * and the icon its photo; extra1 holds the kcal of one pass and extra2 the seconds of work per
 * exercise.
 */
public class Stop {

    private long id;
    private String name;
    private String description;
    private long workoutId;
    private int sets;
    private int duration;
    private String note;
    private long firstExerciseId;
    private long secondExerciseId;
    private String icon;
    private int order;
    /**
     * A primitive int, so it is 0, not null, until setExtra1 runs.
     */
    private int extra1;
    private int extra2;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitleKey() {
        return name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setWorkoutId(long workoutId) {
        this.workoutId = workoutId;
    }

    public void setSets(int sets) {
        this.sets = sets;
    }

    /**
     * Returns sets unchanged.
     */
    public int getTotal() {
        return sets;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Returns duration unchanged; no unit conversion happens here.
     */
    public int getMinutes() {
        return duration;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setFirstExerciseId(long firstExerciseId) {
        this.firstExerciseId = firstExerciseId;
    }

    public void setSecondExerciseId(long secondExerciseId) {
        this.secondExerciseId = secondExerciseId;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getImageName() {
        return icon;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * Returns order, the value passed to setOrder.
     */
    public int getPosition() {
        return order;
    }

    public void setExtra1(int extra1) {
        this.extra1 = extra1;
    }

    /**
     * Returns extra1 as set; 0 if setExtra1 never ran.
     */
    public int getKcal() {
        return extra1;
    }

    public void setExtra2(int extra2) {
        this.extra2 = extra2;
    }

    /**
     * Boxes the int extra2, so the result is never null; an unset field gives 0.
     */
    public Integer getIndex() {
        return extra2;
    }
}
