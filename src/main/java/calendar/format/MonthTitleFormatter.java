/*
 * Formats a title as the full standalone month name and the four-digit year in the default locale,
 * using one SimpleDateFormat built at construction.
 */
package calendar.format;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Formatter for title. Format with month full name and year.
 */
public class MonthTitleFormatter implements TitleFormatter {

  private final DateFormat titleFormat;

  public MonthTitleFormatter() {
    // Pattern letter L asks for the standalone month form, which some locales spell differently
    // from M.
    titleFormat = new SimpleDateFormat("LLLL yyyy", Locale.getDefault());
  }

  @Override public CharSequence formatTitle(CalendarDay day) {
    return titleFormat.format(day.getDate());
  }

}
