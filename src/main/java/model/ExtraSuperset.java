/*
 * Data holder in which each field has a column-name setter, a positional-load setter and one or
 * more getters. Every alias reads or writes the same field, so whichever setter runs last decides
 * the value.
 */
package model;

/**
 * A row of the extrasupersets table: one day of a plan. DatabaseHelper fills it by column name,
 * ExtrasupersetDao by position under other setter names (setSets is the rounds, setRestTime the
 * rest between exercises, setOrder the plan id, setDescription the image, setReps the default
 * time, setWeight the rest between rounds, setDuration the work time, setPosition the kcal,
 * setNote the muscle group, setSequence the exercise count, setExtraName the equipment). The
 * muscle group is also the day type ("CARDIO", "ACTIVE REST DAY"), and the name the day's label.
 */
public class ExtraSuperset {

    private long id;
    private String name;
    /**
     * Written by setRound or setSets and read by getRound.
     */
    private int round;
    /**
     * Written by setRestTimeBetweenExercises or setRestTime.
     */
    private int restTimeBetweenExercises;
    /**
     * setOrder takes an int and widens it into this long.
     */
    private long extraWorkoutId;
    /**
     * Written by setImage or setDescription; both getImage and getImageName read it.
     */
    private String image;
    /**
     * Written by setDefaultTime or setReps; both getDefaultTime and getMinutes return it.
     */
    private int defaultTime;
    /**
     * Written by setRestTimeBetweenRounds or setWeight.
     */
    private int restTimeBetweenRounds;
    /**
     * Written by setWorkTime or setDuration.
     */
    private int workTime;
    /**
     * Written by setKcal or setPosition; both getKcal and getPosition return it.
     */
    private int kcal;
    /**
     * Written by setMuscleGroup or setNote and read by getMuscleGroup, getType and getWorkoutType,
     * so the day-type checks see the same string as the muscle group.
     */
    private String muscleGroup;
    /**
     * Written by setExercises or setSequence; both getExercises and getExerciseCount return it.
     */
    private int exercises;
    /**
     * Written by setEquipment or setExtraName.
     */
    private String equipment;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDay() {
        return name;
    }

    public int getRound() {
        return round;
    }

    public void setRound(int round) {
        this.round = round;
    }

    public void setSets(int sets) {
        this.round = sets;
    }

    public int getRestTimeBetweenExercises() {
        return restTimeBetweenExercises;
    }

    public void setRestTimeBetweenExercises(int restTimeBetweenExercises) {
        this.restTimeBetweenExercises = restTimeBetweenExercises;
    }

    public void setRestTime(int restTime) {
        this.restTimeBetweenExercises = restTime;
    }

    public long getExtraWorkoutId() {
        return extraWorkoutId;
    }

    public void setExtraWorkoutId(long extraWorkoutId) {
        this.extraWorkoutId = extraWorkoutId;
    }

    public void setOrder(int order) {
        this.extraWorkoutId = order;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setDescription(String description) {
        this.image = description;
    }

    public String getImageName() {
        return image;
    }

    public int getDefaultTime() {
        return defaultTime;
    }

    public void setDefaultTime(int defaultTime) {
        this.defaultTime = defaultTime;
    }

    public void setReps(int reps) {
        this.defaultTime = reps;
    }

    public int getMinutes() {
        return defaultTime;
    }

    public int getRestTimeBetweenRounds() {
        return restTimeBetweenRounds;
    }

    public void setRestTimeBetweenRounds(int restTimeBetweenRounds) {
        this.restTimeBetweenRounds = restTimeBetweenRounds;
    }

    public void setWeight(int weight) {
        this.restTimeBetweenRounds = weight;
    }

    public int getWorkTime() {
        return workTime;
    }

    public void setWorkTime(int workTime) {
        this.workTime = workTime;
    }

    public void setDuration(int duration) {
        this.workTime = duration;
    }

    public int getKcal() {
        return kcal;
    }

    public void setKcal(int kcal) {
        this.kcal = kcal;
    }

    public int getPosition() {
        return kcal;
    }

    public void setPosition(int position) {
        this.kcal = position;
    }

    public String getMuscleGroup() {
        return muscleGroup;
    }

    public void setMuscleGroup(String muscleGroup) {
        this.muscleGroup = muscleGroup;
    }

    public void setNote(String note) {
        this.muscleGroup = note;
    }

    public String getType() {
        return muscleGroup;
    }

    public String getWorkoutType() {
        return muscleGroup;
    }

    public int getExercises() {
        return exercises;
    }

    public void setExercises(int exercises) {
        this.exercises = exercises;
    }

    public void setSequence(int sequence) {
        this.exercises = sequence;
    }

    public int getExerciseCount() {
        return exercises;
    }

    public String getEquipment() {
        return equipment;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public void setExtraName(String extraName) {
        this.equipment = extraName;
    }
}
