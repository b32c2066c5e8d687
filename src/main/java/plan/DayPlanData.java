/*
 * Holder for three lists that the caller keeps in step. They are stored and returned as given,
 * with no copy and no size check, so all three must have the same length for index i to line up.
 */
package plan;

import java.util.List;

import calendar.CalendarDay;
import model.Stop;

/**
 * The stops of a plan with one exercise count and one CalendarDay per stop, at the same index.
 */
public class DayPlanData {
    private final List<Stop> stops;
    private final List<Integer> exerciseCounts;
    private final List<CalendarDay> calendarDays;

    /**
     * The references are kept as passed; later changes the caller makes to these lists show
     * through the getters.
     */
    public DayPlanData(List<Stop> stops, List<Integer> exerciseCounts, List<CalendarDay> calendarDays) {
        this.stops = stops;
        this.exerciseCounts = exerciseCounts;
        this.calendarDays = calendarDays;
    }

    public List<Stop> getStops() {
        return stops;
    }

    public List<Integer> getExerciseCounts() {
        return exerciseCounts;
    }

    public List<CalendarDay> getCalendarDays() {
        return calendarDays;
    }
}
