package app.reps;

import android.util.Pair;

import entity.Exercise;
import entity.Workout;

import app.dao.ExerciseDao;
import app.dao.WorkoutExerciseDao;
import app.dao.WorkoutDao;

import events.TextChangeEvent;

import app.fragment.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import files.ExerciseFileChecker;

import ol.f_2;
import ol.i_2;

import sl.b_2;

import ul.e_2;

import threading.SchedulerProvider;

public class RepCounterPresenter extends BasePresenter<RepCounterView> {
    private final String locale;
    private int reps;

    /**
     * Steps run from 7 in fives: 7, 12, ..., 57, 62, so 62 is the top that the plus button
     * reaches.
     */
    private static int minReps = 7;
    private static int maxReps = 62;
    private static int repStep = 5;

    private long workoutId;
    private WorkoutDao workoutRepository;
    private SchedulerProvider schedulers;
    private WorkoutExerciseDao planRepository;
    private ExerciseDao exerciseSource;

    public RepCounterPresenter(WorkoutDao workoutRepository, WorkoutExerciseDao planRepository, ExerciseDao exerciseSource, SchedulerProvider schedulers, String locale) {
        this.workoutRepository = workoutRepository;
        this.planRepository = planRepository;
        this.exerciseSource = exerciseSource;
        this.schedulers = schedulers;
        this.locale = locale;
    }

    private b_2 bindRepsTextChanges() {
        return getView().repsTextChanges().K(event -> onRepsTextChanged(event));
    }

    private b_2 bindDismissClicks() {
        return getView().dismissClicks().K(o -> onDismissed(o));
    }

    private b_2 bindExerciseNames() {
        return getView().planSelections().F(schedulers.io()).p(o -> {
            return loadWorkout(o);
        }).p(new e_2<Workout, i_2<ArrayList<String>>>() {
            @Override
            public i_2<ArrayList<String>> apply(Workout workout) throws Exception {
                // Exercises are fetched one id at a time in plan order; the fetch runs on the io
                // scheduler set above.
                List<Long> ids = planRepository.getWorkoutExerciseIds(workout.getId());
                ArrayList<Exercise> exercises = new ArrayList<>();
                for (Long id : ids) {
                    exercises.add(exerciseSource.getExercise(id));
                }
                List<String> names = new ArrayList<>();
                for (Exercise e : exercises) {
                    names.add(e.getName());
                }
                return f_2.A(ExerciseFileChecker.findMissingFiles(names, locale));
            }
        }).F(schedulers.ui()).K(list -> onNamesLoaded(list));
    }

    private b_2 bindFinishClicks() {
        return getView().finishClicks().K(o -> onFinishClicked(o));
    }

    private b_2 bindPlanChanges() {
        return getView().pickerClicks().K(o -> onPlanPicked(o));
    }

    private void onRepsTextChanged(TextChangeEvent event) throws Exception {
        // Input is ignored while the view reports it invalid.
        if (getView().isValid()) {
            getView().showProgress();
            try {
                String s = event.getView().getText().toString();
                reps = Integer.parseInt(s);
                // Typed values are capped at 300, which lies well above maxReps; text that does
                // not parse also becomes 300.
                if (reps > 300) {
                    reps = 300;
                }
            } catch (Exception e) {
                reps = 300;
            }
            getView().hideKeyboard();
            getView().showReps(reps);
        }
    }

    private void onDismissed(Object o) throws Exception {
        getView().dismiss();
        getView().hideLoading();
    }

    private void onNamesLoaded(ArrayList list) throws Exception {
        // A non-empty list holds names whose files are missing; the pair loads only when none are
        // missing.
        if (list.size() > 0) {
            getView().showExerciseList(list, 100);
        } else {
            loadWorkoutPairs();
        }
    }

    private void onPlanPicked(Object o) throws Exception {
        getView().showPlanPicker();
        getView().hideLoading();
    }

    private void onRepsDecremented(Integer reps) throws Exception {
        this.reps = reps;
        getView().showReps(this.reps);
    }

    private void onRepsIncremented(Integer reps) throws Exception {
        this.reps = reps;
        getView().showReps(this.reps);
    }

    private void onPairLoaded(Pair<Workout, ArrayList<Exercise>> pair) throws Exception {
        Workout workout = pair.first;
        ArrayList<Exercise> exercises = pair.second;
        getView().hideLoading();
        getView().showWorkoutPair(workout, exercises);
    }

    private b_2 bindMinusButton() {
        // A step that would fall below minReps is dropped, so reps stay unchanged. For example 7
        // gives 2, which is filtered out.
        return getView().minusClicks().p(o -> decrementReps(o)).o(r -> isAtLeastMin(r)).K(reps -> onRepsDecremented(reps));
    }

    private b_2 bindPlusButton() {
        // A step above maxReps is dropped, so 62 plus 5, which is 67, never reaches the view.
        return getView().plusClicks().p(o -> incrementReps(o)).o(r -> isAtMostMax(r)).K(reps -> onRepsIncremented(reps));
    }

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        // Reps must be restored before the buttons are bound, because the steps start from this
        // value.
        reps = getView().loadSavedReps(minReps);
        getView().setRepsLimit(maxReps);
        getView().setupViews();
        disposables.c(bindMinusButton());
        disposables.c(bindPlusButton());
        disposables.c(bindExerciseNames());
        disposables.c(bindPlanChanges());
        disposables.c(bindRepsTextChanges());
        disposables.c(bindFinishClicks());
        disposables.c(bindDismissClicks());
    }

    public b_2 loadWorkoutPairs() {
        // The workout is looked up while this chain is being built, on the calling thread. The
        // later flatMap runs after F(ui), so its database reads run on the ui scheduler.
        return f_2.A(workoutRepository.findWorkoutById(workoutId)).O(schedulers.io()).F(schedulers.ui()).p(new e_2<Workout, i_2<Pair<Workout, ArrayList<Exercise>>>>() {
            @Override
            public i_2<Pair<Workout, ArrayList<Exercise>>> apply(Workout w) throws Exception {
                List<Long> ids = planRepository.getWorkoutExerciseIds(w.getId());
                ArrayList<Exercise> exercises = new ArrayList<>();
                for (Long id : ids) {
                    exercises.add(exerciseSource.getExercise(id));
                }
                return f_2.A(new Pair<>(w, exercises));
            }
        }).K(pair -> onPairLoaded(pair));
    }

    private i_2<Workout> loadWorkout(Object o) throws Exception {
        return f_2.A(workoutRepository.findWorkoutById(workoutId));
    }

    private void onFinishClicked(Object o) throws Exception {
        getView().finishWorkout();
    }

    private i_2<Integer> decrementReps(Object o) throws Exception {
        return f_2.A(reps - repStep);
    }

    private static boolean isAtLeastMin(Integer r) throws Exception {
        return r >= minReps;
    }

    private i_2<Integer> incrementReps(Object o) throws Exception {
        return f_2.A(reps + repStep);
    }

    private static boolean isAtMostMax(Integer r) throws Exception {
        return r <= maxReps;
    }

    /**
     * Must be set before a plan selection or loadWorkoutPairs; otherwise the default id 0 is
     * queried.
     */
    public void setWorkoutId(long workoutId) {
        this.workoutId = workoutId;
    }
}
