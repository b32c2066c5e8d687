package calendar.format;

import com.prolificinteractive.materialcalendarview.CalendarDay;

/**
 * Interface used to format a title
 */
public interface TitleFormatter {

  /**
   * Format a date for the title
   *
   * @param day day whose month is shown
   * @return Month title
   */
  CharSequence formatTitle(CalendarDay day);
}
