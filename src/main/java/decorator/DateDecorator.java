/*
 * The calendar asks shouldDecorate about each visible day and calls decorate for the days that
 * match; every matching day gets the same span.
 */
package decorator;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.HashSet;
import java.util.List;

import span.CircleLineBackgroundSpan;

/**
 * Marks the given days of the calendar with a dot of the given colour.
 */
public class DateDecorator implements DayViewDecorator {

    private final int color;
    private final HashSet<CalendarDay> dates;

    public DateDecorator(int color, List<CalendarDay> dates) {
        this.color = color;
        // Copied into a set for constant-time lookups on each day; duplicate days collapse, and
        // later changes to the caller's list have no effect.
        this.dates = new HashSet<>(dates);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new CircleLineBackgroundSpan(5, color));
    }
}
