package app.workoutday;

import android.util.Pair;

import app.fragment.BaseView;

import app.entity.ExtraSuperset;

import ol.f_2;

import app.model.CalendarDay;

import java.util.List;

/**
 * View for one workout day; the click streams emit Object and their values are never read.
 */
public interface WorkoutDayView extends BaseView {

    void goBack();

    void loadDay(long id);

    f_2<Object> backClicks();

    void showDays(List<ExtraSuperset> days, List<CalendarDay> calendarDays);

    void showExtras(List<Pair<String, String>> extras);

    void trackEvent(String event);

    f_2<Object> primaryClicks();

    f_2<Object> secondaryClicks();

    f_2<ExtraSuperset> observeDays();

    void selectTab(int index);

    /**
     * Called with the selected superset's id and type and the title of its extra workout.
     */
    void openExercise(long id, long type, String title);

    f_2<Object> pageChanges();

}
