package calendar.format;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Default DayFormatter formats the day of month with the date pattern {@code "d"}.
 */
public class DefaultDayFormatter implements DayFormatter {

  private final DateFormat dayFormat;

  public DefaultDayFormatter() {
    // Locale is fixed at construction. Pattern "d" gives the day of month without padding, 5
    // rather than 05.
    dayFormat = new SimpleDateFormat("d", Locale.getDefault());
  }

  @Override public String formatDay(CalendarDay day) {
    return dayFormat.format(day.getDate());
  }

}
