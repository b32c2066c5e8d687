/*
 * Defines what the presenter can call on the screen and which event streams it listens to. Output
 * is given only through show, open and navigate calls.
 */
package melmedor;

import android.util.Pair;

import app.fragment.BaseView;

import calendar.CalendarDay;

import java.util.List;

import model.Stop;

import io.reactivex.Observable;

/**
 * View contract for the nutrition plan screen. The event streams are subscribed once per attach by
 * MelmeDorPresenter.
 */
public interface MelmeDorView extends BaseView {

    /**
     * stops, excercise and calendarDays are parallel lists with one entry per stop, in the same
     * order.
     */
    void showPlan(List<Stop> stops, List<Integer> excercise, List<CalendarDay> calendarDays, boolean hasUnlockAccess);

    void openWorkoutDetails(long workoutId, long fragment_position);

    Observable<Object> backPressedEvents();

    Observable<Stop> itemClickEvents();

    void showTitle(String message);

    Observable<Object> reminderEvents();

    Observable<Object> messageEvents();

    void showMessage(String message);

    void showExtras(List<Pair<String, String>> extras);

    Observable<Object> menuEvents();

    void onBackPressed();

    void navigate(int route);
}
