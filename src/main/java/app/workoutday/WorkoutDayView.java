/*
 * Screen contract for a workout day. The presenter subscribes to its click, page and selection
 * streams and answers with display, navigation, tab and analytics calls; showDays takes supersets
 * and calendar days as lists matched by index.
 */
package app.workoutday;

import android.util.Pair;

import app.fragment.BaseView;

import model.ExtraSuperset;

import io.reactivex.Observable;

import calendar.CalendarDay;

import java.util.List;

public interface WorkoutDayView extends BaseView {

    void goBack();

    void loadDay(long id);

    Observable<Object> backClicks();

    void showDays(List<ExtraSuperset> days, List<CalendarDay> calendarDays);

    void showExtras(List<Pair<String, String>> extras);

    void trackEvent(String event);

    Observable<Object> primaryClicks();

    Observable<Object> secondaryClicks();

    Observable<ExtraSuperset> observeDays();

    void selectTab(int index);

    void openExercise(long id, long type, String title);

    Observable<Object> pageChanges();

}
