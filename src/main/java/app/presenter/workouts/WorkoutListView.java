/*
 * Contract between WorkoutListPresenter and its screen. The Observable methods are event streams
 * the presenter subscribes to on attach, and the void methods are commands it calls back with data
 * and button states.
 */
package app.presenter.workouts;

import app.fragment.BaseView;
import java.util.ArrayList;
import java.util.List;
import model.Exercise;
import model.ExtraSuperset;
import io.reactivex.Observable;

public interface WorkoutListView extends BaseView {
    void showWorkouts(List<ExtraSuperset> workouts);
    void showExercises(List<Exercise> exercises);
    void highlightWorkout(ExtraSuperset extraSuperset);
    void setTitle(String title);
    void showDayWorkouts(ExtraSuperset extraSuperset, ArrayList<Exercise> workoutExercise);
    /**
     * Receives 100 as count from WorkoutListPresenter.
     */
    void showExerciseNames(ArrayList<String> names, int count);
    /**
     * Subscribed afresh on every next or previous click; each value emitted moves the page one
     * step.
     */
    Observable<Integer> currentPosition();
    Observable<Object> nextPageClicks();
    Observable<Object> prevPageClicks();
    Observable<Object> backPressRequests();
    void onBackPressed();
    Observable<Integer> pageChanges();
    Observable<Object> startRequests();
    void setCurrentPosition(int pos);
    void scrollTo(int pos);
    void setNextEnabled(boolean enabled);
    void setPrevEnabled(boolean enabled);
    void showCardioDialog();
    void showActiveRestDialog();
    Observable<Exercise> workoutSelections();
    public void openWorkout(long workoutId, long categoryId);
}
