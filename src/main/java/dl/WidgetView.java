package dl;

import android.content.Context;

import calendar.CalendarDay;

import java.util.List;

/**
 * The home-screen history widget, drawn from the recent history days.
 */
public interface WidgetView {

    /**
     * history runs from the oldest day to today; the widget draws the last one.
     */
    void showHistory(Context context, List<CalendarDay> history);
}
