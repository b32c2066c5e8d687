/*
 * View contract for the timer list screen: event observables the presenter subscribes to, and
 * methods it calls to render or read back the list.
 */
package workoutlist.presenter;

import model.Timer;

import app.fragment.BaseView;

import java.util.List;

import io.reactivex.Observable;

public interface WorkoutListView extends BaseView {

    void showWorkouts(List<Timer> timers);

    Observable<Object> backClicks();

    Observable<Integer> positionClicks();

    void setSelectedPosition(int selectedPosition);

    /**
     * The presenter reads work, rest and rounds from indices 0 to 2.
     */
    List<Long> currentWorkouts();

    Observable<Object> timerTicks();

    void showWorkoutValues(long workTime, long restTime, long round);

    void showDuration(String name);

    void showWorkoutName(String workoutVal);

    void showImage(String s);

    Observable<Timer> workoutClicks();

    void onBackPressed();

    Observable<Object> listChanges();

    /**
     * Rows in displayed order; their positions become the stored order values.
     */
    List<Timer> listedWorkouts();

    void setChangedState(boolean changed);

    Observable<Timer> workoutSelections();
}
