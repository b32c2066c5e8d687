package calendar.format;

import java.util.Calendar;
import java.util.Locale;

/**
 * Uses a calendar to format weekday labels
 */
public class CalendarWeekDayFormatter implements WeekDayFormatter {

  private final Calendar calendar;

  public CalendarWeekDayFormatter(Calendar calendar) {
    // makes the calendar compute its fields before it is stored
    calendar.get(Calendar.DAY_OF_WEEK);
    this.calendar = calendar;
  }

  /**
   * @param dayOfWeek day of the week to format. Compare against {@linkplain Calendar#SUNDAY}
   *
   * @return name of the week day.
   */
  @Override public CharSequence formatWeekDay(int dayOfWeek) {
    // This moves the stored calendar's date on every call, so one instance must not be used from
    // several threads at once.
    calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
    // Short name in whatever the default locale is at call time.
    return calendar.getDisplayName(
        Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
  }

}
