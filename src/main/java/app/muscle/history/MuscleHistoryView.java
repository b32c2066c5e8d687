/*
 * Contract the muscle-history presenter drives: the view renders day lists and emits refresh,
 * completion and start-date requests. It also receives loadHistory with the presenter's history
 * list and the cache flag.
 */
package app.muscle.history;

import app.fragment.BaseView;
import app.workout.model.DailyWorkouts;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import calendar.CalendarDay;

public interface MuscleHistoryView extends BaseView {
    void showWeekDays(List<CalendarDay> calendarDays);

    Observable<Object> refreshRequests();

    void hideLoading();

    Observable<Long> startDateRequests();

    Observable<Boolean> completionRequests();

    void showCompletion(boolean completed);

    void loadHistory(Long startDate, ArrayList<DailyWorkouts> dayCache, boolean fromCache);
}
