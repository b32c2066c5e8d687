package calendar.format;

import com.prolificinteractive.materialcalendarview.CalendarDay;

/**
 * Interface used to format a single day
 */
public interface DayFormatter {

  /**
   * Field {@code DEFAULT} formats the day of month with the date pattern {@code "d"}
   */
  DayFormatter DEFAULT = new DefaultDayFormatter();

  /**
   * @param day the day to format
   *
   * @return the text to show for this day
   */
  String formatDay(CalendarDay day);

}
