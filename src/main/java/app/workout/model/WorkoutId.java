package app.workout.model;

public class WorkoutId {

  /**
   * Stays 0 when the source has no id.
   */
  @ub.c_2("id") private int id;

  public int getId() {
    return id;
  }
}
