package workoutlist.presenter;

import app.model.Timer;

import app.fragment.BaseView;

import java.util.List;

import ol.f_2;

/**
 * Screen contract for the timer list; stream methods feed the presenter's flows.
 */
public interface WorkoutListView extends BaseView {

    void showWorkouts(List<Timer> timers);

    f_2<Object> backClicks();

    f_2<Integer> positionClicks();

    void setSelectedPosition(int selectedPosition);

    /**
     * Must hold work, rest and rounds at indexes 0, 1 and 2.
     */
    List<Long> currentWorkouts();

    f_2<Object> timerTicks();

    void showWorkoutValues(long workTime, long restTime, long round);

    void showDuration(String name);

    void showWorkoutName(String workoutVal);

    void showImage(String s);

    f_2<Timer> workoutClicks();

    void onBackPressed();

    f_2<Object> listChanges();

    /**
     * Order of this list becomes the stored timer order when edit mode ends.
     */
    List<Timer> listedWorkouts();

    void setChangedState(boolean changed);

    f_2<Timer> workoutSelections();
}
