/*
 * Holder for one workout. getTitle returns name, the same value as getName. color, defaultWorkout
 * and position have setters but no getter in this class.
 */
package model;

/**
 * A row of the workouts table: a built-in (default) workout or one the user made.
 */
public class Workout {

    private long id;
    private String name;
    private int color;
    private boolean defaultWorkout;
    private int position;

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

    /**
     * Alias of getName.
     */
    public String getTitle() {
        return name;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDefaultWorkout(boolean defaultWorkout) {
        this.defaultWorkout = defaultWorkout;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
