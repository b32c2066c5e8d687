/*
 * Loads exercises for a set of ids and shows them, and forwards refresh events to the view. The
 * ids come from setWorkoutIds; onBind starts the load on the io scheduler with delivery on the ui
 * scheduler and also wires refresh events.
 */
package workoutlist;

import app.dao.ExerciseDao;

import app.fragment.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import model.Exercise;

import io.reactivex.Observable;

import schedulers.SchedulerProvider;

import io.reactivex.disposables.Disposable;

public class WorkoutListPresenter extends BasePresenter<WorkoutListView> {

    private ExerciseDao repository;
    private SchedulerProvider schedulers;
    private long[] workoutIds;

    public WorkoutListPresenter(ExerciseDao repository, SchedulerProvider schedulers) {
        this.repository = repository;
        this.schedulers = schedulers;
    }

    @Override
    protected void onBind() {
        super.onBind();

        disposables.add(observeWorkouts());
        disposables.add(bindRefreshEvents());
    }

    /**
     * Must be called before binding, because loadWorkouts is started in onBind and reads this array.
     */
    public void setWorkoutIds(long[] ids){
        workoutIds = ids;
    }

    private Disposable observeWorkouts() {
        // loadWorkouts() runs on the io scheduler once subscribed; delivery happens on the ui
        // scheduler.
        return Observable
                .fromCallable(this::loadWorkouts)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(this::showWorkouts);
    }

    /**
     * Returns exercises in the same order as the ids, one per id; a null id array throws here.
     */
    private List<Exercise> loadWorkouts() {
        List<Exercise> exercises = new ArrayList<>();
        for(int i = 0; i < workoutIds.length; i++){
            Exercise exercise = repository.getExercise(workoutIds[i]);
            exercises.add(exercise);
        }
        return exercises;
    }

    private void showWorkouts(List<Exercise> exercises) {
        view().showWorkouts(exercises);
    }

    private Disposable bindRefreshEvents() {
        return view().refreshEvents().subscribe(this::refreshWorkouts);
    }

    /**
     * Only signals the view; no exercises are loaded again.
     */
    private void refreshWorkouts(Object o) {
        view().onRefreshed();
    }

}
