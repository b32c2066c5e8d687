/*
 * Holds a list of daily workout groups with a plain getter and setter.
 */
package app.workout.model;

import java.util.ArrayList;

public class DayList {

  private ArrayList<DailyWorkouts> days;

  public ArrayList<DailyWorkouts> getDays() {
    return days;
  }

  public void setDays(ArrayList<DailyWorkouts> days) {
    this.days = days;
  }
}
