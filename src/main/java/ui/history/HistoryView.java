/*
 * Declares what the history screen offers its presenter: event streams for tab position, week
 * position, first history date, refresh, tab changes and closing, plus methods that draw the
 * calorie chart, show pages and per-day summaries, and report whether server history has been
 * loaded.
 */
package ui.history;

import app.fragment.BaseView;

import app.workout.model.DailyWorkouts;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import calendar.CalendarDay;

public interface HistoryView extends BaseView{

    void showPosition(int dummy);

    void showItem(int position, boolean serverStatus);

    void onRefresh();

    Observable<Integer> observeTabPosition();

    Observable<Integer> observeWeekPosition();

    Observable<Long> observeHistoryDate();

    Observable<Object> observeRefresh();

    Observable<Object> observeTabChanges();

    Observable<Object> observeClose();

    void showWeekChart(List<Integer> int1, List<String> str);

    void showHistoryPage(Long firstWorkoutDate, ArrayList<DailyWorkouts> historyLocalServer, boolean historyLoaded);

    void showHistoryList(ArrayList<DailyWorkouts> history, boolean historyLoaded);

    void setHasHistory(boolean serverStatus);

    void showHistoryItems(List<CalendarDay> calendarDay);

}
