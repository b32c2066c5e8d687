/*
 * Holds a list of exercise details with a plain getter and setter, and no validation.
 */
package app.workout.model;

import java.util.ArrayList;

public class EntryList {

  private ArrayList<ExerciseDetail> entries;

  public ArrayList<ExerciseDetail> getEntries() {
    return entries;
  }

  public void setEntries(ArrayList<ExerciseDetail> entries) {
    this.entries = entries;
  }
}
