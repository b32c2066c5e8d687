package workoutdetail.presenter;

import android.util.Pair;

import app.dao.ExerciseIdMapper;
import app.dao.ExerciseRepository;

import app.fragment.BasePresenter;

import app.model.Exercise;
import app.model.Workout;

import app.util.SchedulerProvider;

import java.util.ArrayList;
import java.util.List;

import ol.f_2;
import ol.i_2;

/**
 * Shows the exercises of one workout; setConfig must be called before onStart, since loading reads
 * the workout's id.
 */
public class WorkoutDetailPresenter extends BasePresenter<WorkoutDetailView> {

    private Workout workout;
    private ExerciseIdMapper mapper;
    private ExerciseRepository exerciseRepository;
    private SchedulerProvider schedulers;

    public WorkoutDetailPresenter(ExerciseRepository exerciseRepository, ExerciseIdMapper mapper, SchedulerProvider schedulers) {
        this.exerciseRepository = exerciseRepository;
        this.mapper = mapper;
        this.schedulers = schedulers;
    }


    public void setConfig(Workout workout) {
        this.workout = workout;
    }

    @Override
    protected void onStart() {
        super.onStart();

        disposables.c(buildLoadFlow());

        disposables.c(buildItemFlow());

        disposables.c(buildBackFlow());
    }

    private sl.b_2 buildLoadFlow() {

        // Builds an observable from the id list read here; each id is then resolved to an
        // exercise, and those lookups run on the io scheduler.
        return f_2.A(mapper.findExercisesByWorkoutId(workout.getId()))
                .p(this::mapIdsToExercises)
                .O(schedulers.io())
                .F(schedulers.mainThread())
                .K(this::showExercises);
    }

    /**
     * Keeps the order of the ids. Each id is looked up separately, so n ids mean n repository
     * calls.
     */
    private i_2<List<Exercise>> mapIdsToExercises(List<Long> ids) throws Exception {

        List<Exercise> exercises = new ArrayList<>();

        for (Long id : ids) {
            exercises.add(exerciseRepository.getExercise(id));
        }

        return f_2.A(exercises);
    }

    private sl.b_2 buildItemFlow() {
        return view()
                .itemClicks()
                .K(this::handleItemClick);
    }

    private void showExercises(List<Exercise> exercises) throws Exception {

        // Header values come from the workout set in setConfig, not from the loaded exercises.
        view().setElapsed(workout.getElapsed());
        view().showHeader(workout.getDayNumber(), workout.getTitle(), workout.getSubtitle());

        view().showExercises(exercises);
    }

    private void handleItemClick(Pair<Exercise, String> pair) throws Exception {
        view().showItem(pair.first, pair.second);
    }

    private sl.b_2 buildBackFlow() {
        return view().backClicks().K(this::handleBack);
    }

    private void handleBack(Object ignored) throws Exception {
        view().close();
    }
}
