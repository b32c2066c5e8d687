/*
 * Holds a list of calendar days with a plain getter and setter.
 */
package app.workout.model;

import java.util.List;

import calendar.CalendarDay;

public class ItemHolder {

  private List<CalendarDay> items;

  public List<CalendarDay> getItems() {
    return items;
  }

  public void setItems(List<CalendarDay> items) {
    this.items = items;
  }
}
