package workoutlist;

import app.dao.ExerciseDao;

import app.fragment.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import model.Exercise;

import ol.f_2;

import scheduler.SchedulerProvider;

import sl.b_2;

/**
 * Loads the exercises for the ids given through setWorkoutIds and passes them to the view.
 */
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

        // Both subscriptions are added to disposables so they are released together with the
        // presenter.
        disposables.c(observeWorkouts());
        disposables.c(bindRefreshEvents());
    }

    /**
     * Must be called before binding, because loadWorkouts runs during onBind and reads this array.
     */
    public void setWorkoutIds(long[] ids){
        workoutIds = ids;
    }

    private b_2 observeWorkouts() {
        // loadWorkouts() runs right here on the calling thread, before subscribing; only delivery
        // happens on the io and ui schedulers.
        return f_2
                .A(loadWorkouts())
                .O(schedulers.io())
                .F(schedulers.ui())
                .K(this::showWorkouts);
    }

    /**
     * Keeps the order of workoutIds, and adds whatever getExercise returns for each id unchanged.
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

    private b_2 bindRefreshEvents() {
        return view().refreshEvents().K(this::refreshWorkouts);
    }

    /**
     * Only tells the view the refresh is done; the list is not reloaded.
     */
    private void refreshWorkouts(Object o) {
        view().onRefreshed();
    }

}
