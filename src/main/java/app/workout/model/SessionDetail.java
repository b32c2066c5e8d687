/*
 * Mutable bean for a session's title, notes, description, count, type and target, with plain
 * getters and setters and no checks on values.
 */
package app.workout.model;

import session.SessionType;

import context.ContextHolder;

public class SessionDetail {

  private int count;
  private ContextHolder target;
  private SessionType type;
  private String title, notes, description;

  public String getTitle() {
    return title;
  }

  public int getCount() {
    return count;
  }

  public String getNotes() {
    return notes;
  }

  public ContextHolder getTarget() {
    return target;
  }

  public SessionType getType() {
    return type;
  }

  public String getDescription() {
    return description;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public void setNotes(String notes) {
    this.notes = notes;
  }

  public void setTarget(ContextHolder target) {
    this.target = target;
  }

  public void setType(SessionType type) {
    this.type = type;
  }

  public void setDescription(String description) {
    this.description = description;
  }
}
