/*
 * Mutable bean for one exercise's name, notes, unit, category, weight, reps and sets, with a plain
 * getter and setter for each and no checks on values.
 */
package app.workout.model;

public class ExerciseDetail {

  private String name, notes, unit, category;
  /**
   * These int fields stay 0 and the strings stay null until their setters are called.
   */
  private int weight, reps, sets;

  public String getNotes() {
    return notes;
  }

  public int getWeight() {
    return weight;
  }

  public String getCategory() {
    return category;
  }

  public int getReps() {
    return reps;
  }

  public String getName() {
    return name;
  }

  public int getSets() {
    return sets;
  }

  public String getUnit() {
    return unit;
  }

  public void setNotes(String notes) {
    this.notes = notes;
  }

  public void setWeight(int weight) {
    this.weight = weight;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public void setReps(int reps) {
    this.reps = reps;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setSets(int sets) {
    this.sets = sets;
  }

  public void setUnit(String unit) {
    this.unit = unit;
  }
}
