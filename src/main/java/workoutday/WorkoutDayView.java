package workoutday;

import app.fragment.BaseView;

import calendar.CalendarDay;
import calendar.DayEntry;

import java.util.ArrayList;
import java.util.List;

import ol.f_2;

import app.workout.model.DailyWorkouts;
import app.workout.model.ExerciseEntry;

public interface WorkoutDayView extends BaseView {

    void setRefreshing(boolean active);

    void showDays(List<CalendarDay> days);

    void showGroups(ArrayList<DailyWorkouts> groups);

    f_2<Object> backClicks();

    void goBack();

    f_2<DayEntry> entryClicks();

    void openEntry(DayEntry entry);

    f_2<DayEntry> deleteRequests();
    /**
     * Emits tab indexes that are sent back to the view's selectTab.
     */
    f_2<Integer> tabSelections();

    void selectTab(int tab);
    /**
     * Called for extra entries with the exercises of the matching workout.
     */
    void showEntryGroups(DayEntry dayEntry, ArrayList<ExerciseEntry> entryGroups);

    f_2<Object> refreshRequests();
}
