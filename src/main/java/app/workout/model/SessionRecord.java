/*
 * Mutable bean for a session's label, count, amount, target and status, with getters for all five
 * fields.
 */
package app.workout.model;

import session.SessionStatus;

import context.ContextHolder;

public class SessionRecord {
  private String label;
  private int count, amount;
  private ContextHolder target;
  private SessionStatus status;

  public String getLabel() {
    return label;
  }

  public int getAmount() {
    return amount;
  }

  public ContextHolder getTarget() {
    return target;
  }

  public SessionStatus getStatus() {
    return status;
  }

  public int getCount() {
    return count;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public void setAmount(int amount) {
    this.amount = amount;
  }

  public void setTarget(ContextHolder target) {
    this.target = target;
  }

  public void setCount(int count) {
    this.count = count;
  }
}
