/*
 * Drives the reps screen: keeps a reps value changed by plus and minus buttons or typed text, and
 * on plan selection loads the workout's exercise video names before showing either a name list or
 * the workout with its exercises. onViewAttached seeds reps from the view, sets the limit and
 * binds every view stream. Lookups use workoutId, which is 0 until setWorkoutId runs. Database
 * reads run on the io scheduler and view updates on ui.
 */
package app.reps;

import android.util.Pair;

import model.Exercise;
import model.Workout;

import app.dao.ExerciseDao;
import app.dao.WorkoutExerciseDao;
import app.dao.WorkoutDao;

import app.rxtextview.TextChangeEvent;

import app.fragment.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import files.ExerciseFileChecker;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Function;

import schedulers.SchedulerProvider;

public class RepCounterPresenter extends BasePresenter<RepCounterView> {
    private final String locale;
    /**
     * Current count, set from loadSavedReps, the buttons or typed text, and the base for the next
     * button step.
     */
    private int reps;

    /**
     * Buttons move reps by repStep within minReps to maxReps: from 12, minus gives 7, which passes
     * isAtLeastMin, and minus again gives 2, which is dropped, so reps stays 7; from 57, plus
     * gives 62 and the next 67 is dropped.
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

    private Disposable bindRepsTextChanges() {
        return getView().repsTextChanges().subscribe(event -> onRepsTextChanged(event));
    }

    private Disposable bindDismissClicks() {
        return getView().dismissClicks().subscribe(o -> onDismissed(o));
    }

    /**
     * The emitted selection is ignored and the workout is found by workoutId; each exercise id
     * yields one exercise and its video name, and the list ExerciseFileChecker.findMissingFiles
     * returns for the locale goes to onNamesLoaded on ui.
     */
    private Disposable bindExerciseNames() {
        return getView().planSelections().observeOn(schedulers.io()).flatMap(o -> {
            return loadWorkout(o);
        }).flatMap(new Function<Workout, ObservableSource<ArrayList<String>>>() {
            @Override
            public ObservableSource<ArrayList<String>> apply(Workout workout) throws Exception {
                List<Long> ids = planRepository.getWorkoutExerciseIds(workout.getId());
                ArrayList<Exercise> exercises = new ArrayList<>();
                for (Long id : ids) {
                    exercises.add(exerciseSource.getExercise(id));
                }
                List<String> names = new ArrayList<>();
                for (Exercise e : exercises) {
                    names.add(e.getVideoName());
                }
                return Observable.just(ExerciseFileChecker.findMissingFiles(names, locale));
            }
        }).observeOn(schedulers.ui()).subscribe(list -> onNamesLoaded(list));
    }

    private Disposable bindFinishClicks() {
        return getView().finishClicks().subscribe(o -> onFinishClicked(o));
    }

    private Disposable bindPlanChanges() {
        return getView().pickerClicks().subscribe(o -> onPlanPicked(o));
    }

    /**
     * Acts only when the view reports isValid. Text above 300 becomes 300, and text that fails to
     * parse, such as an empty field, also sets 300; typed values are not limited to maxReps, so
     * from 300 plus steps are dropped while minus steps go down by 5.
     */
    private void onRepsTextChanged(TextChangeEvent event) throws Exception {
        if (getView().isValid()) {
            getView().showProgress();
            try {
                String s = event.view().getText().toString();
                reps = Integer.parseInt(s);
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

    /**
     * A non-empty list is shown with 100 passed as minResId; an empty one leads to loading the
     * workout with its exercises.
     */
    private void onNamesLoaded(ArrayList list) throws Exception {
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

    private Disposable bindMinusButton() {
        // The filter keeps only results of at least minReps, so the subscriber never stores a
        // smaller value.
        return getView().minusClicks().flatMap(o -> decrementReps(o)).filter(r -> isAtLeastMin(r)).subscribe(reps -> onRepsDecremented(reps));
    }

    private Disposable bindPlusButton() {
        return getView().plusClicks().flatMap(o -> incrementReps(o)).filter(r -> isAtMostMax(r)).subscribe(reps -> onRepsIncremented(reps));
    }

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        // reps is seeded before the buttons are bound, since each step reads it; loadSavedReps
        // receives minReps.
        reps = getView().loadSavedReps(minReps);
        getView().setRepsLimit(maxReps);
        getView().setupViews();
        disposables.add(bindMinusButton());
        disposables.add(bindPlusButton());
        disposables.add(bindExerciseNames());
        disposables.add(bindPlanChanges());
        disposables.add(bindRepsTextChanges());
        disposables.add(bindFinishClicks());
        disposables.add(bindDismissClicks());
    }

    public Disposable loadWorkoutPairs() {
        // The workout is looked up on the io scheduler, and the later flatMap's database reads run
        // there too; only the result is delivered on the ui scheduler.
        return Observable.fromCallable(() -> workoutRepository.findWorkoutById(workoutId)).subscribeOn(schedulers.io()).flatMap(new Function<Workout, ObservableSource<Pair<Workout, ArrayList<Exercise>>>>() {
            @Override
            public ObservableSource<Pair<Workout, ArrayList<Exercise>>> apply(Workout w) throws Exception {
                // Exercises are collected in the order getWorkoutExerciseIds returns their ids,
                // and one pair is emitted.
                List<Long> ids = planRepository.getWorkoutExerciseIds(w.getId());
                ArrayList<Exercise> exercises = new ArrayList<>();
                for (Long id : ids) {
                    exercises.add(exerciseSource.getExercise(id));
                }
                return Observable.just(new Pair<>(w, exercises));
            }
        }).observeOn(schedulers.ui()).subscribe(pair -> onPairLoaded(pair));
    }

    /**
     * The argument is ignored; it runs on the calling thread, io in bindExerciseNames.
     */
    private ObservableSource<Workout> loadWorkout(Object o) throws Exception {
        return Observable.just(workoutRepository.findWorkoutById(workoutId));
    }

    private void onFinishClicked(Object o) throws Exception {
        getView().finishWorkout();
    }

    private ObservableSource<Integer> decrementReps(Object o) throws Exception {
        return Observable.just(reps - repStep);
    }

    private static boolean isAtLeastMin(Integer r) throws Exception {
        return r >= minReps;
    }

    private ObservableSource<Integer> incrementReps(Object o) throws Exception {
        return Observable.just(reps + repStep);
    }

    private static boolean isAtMostMax(Integer r) throws Exception {
        return r <= maxReps;
    }

    /**
     * Must be set before plan selections or the fallback in onNamesLoaded, since both look the
     * workout up by this id.
     */
    public void setWorkoutId(long workoutId) {
        this.workoutId = workoutId;
    }
}
