/*
 * View contract for WorkoutDayPresenter: event streams for back, entry clicks, deletes, tab
 * selections and refreshes, plus methods to show days, groups, an entry or its exercises.
 */
package workoutday;

import app.fragment.BaseView;

import calendar.CalendarDay;
import calendar.DayEntry;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import app.workout.model.DailyWorkouts;
import app.workout.model.ExerciseEntry;

public interface WorkoutDayView extends BaseView {

    void setRefreshing(boolean active);

    void showDays(List<CalendarDay> days);

    void showGroups(ArrayList<DailyWorkouts> groups);

    Observable<Object> backClicks();

    void goBack();

    Observable<DayEntry> entryClicks();

    void openEntry(DayEntry entry);

    Observable<DayEntry> deleteRequests();
    Observable<Integer> tabSelections();

    void selectTab(int tab);
    void showEntryGroups(DayEntry dayEntry, ArrayList<ExerciseEntry> entryGroups);

    Observable<Object> refreshRequests();
}
