package calendar.format;

import com.prolificinteractive.materialcalendarview.CalendarUtils;

/**
 * Formatter interface to format week days
 */
public interface WeekDayFormatter {

  /**
   * Shared default built once from CalendarUtils.getInstance(), so every user of DEFAULT formats
   * through that single Calendar.
   */
  WeekDayFormatter DEFAULT = new CalendarWeekDayFormatter(CalendarUtils.getInstance());

  /**
   * @param dayOfWeek day of the week to format. Compare against {@linkplain java.util.Calendar#SUNDAY}
   *
   * @return name of the week day.
   */
  CharSequence formatWeekDay(int dayOfWeek);
}
