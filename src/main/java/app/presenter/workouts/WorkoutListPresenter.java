/*
 * Drives a paged screen of the workouts in one category and the exercises of the workout currently
 * shown. setWorkoutIds must run before the view attaches, because onViewAttached reads categoryId
 * and workoutId right away while subscribing to the view's event streams. A page change fetches
 * the workout at the new position, resolves its exercise ids one by one through ExerciseDao and
 * records that workout as the current workoutId. Start requests and day-workout loads then read
 * that id. itemCount is counted once and governs when next is enabled.
 */
package app.presenter.workouts;

import android.util.Pair;

import app.dao.ExerciseDao;
import app.dao.ExtrasupersetDao;
import app.dao.ExtrasupersetExerciseDao;
import app.fragment.BasePresenter;

import io.reactivex.disposables.Disposable;

import files.ExerciseFileChecker;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import model.Exercise;
import model.ExtraSuperset;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import schedulers.SchedulerProvider;

public class WorkoutListPresenter extends BasePresenter<WorkoutListView> {
    private ExtrasupersetDao workoutRepository;
    private ExtrasupersetExerciseDao exerciseIdsSource;
    private ExerciseDao exerciseSource;
    private SchedulerProvider schedulers;
    private String locale;
    /**
     * -1 means not yet counted. loadWorkoutPage fills it once with the category's workout count
     * and keeps it for the presenter's lifetime.
     */
    private int itemCount = -1;
    private long workoutId;
    private long categoryId;

    public WorkoutListPresenter(ExtrasupersetDao workoutRepository,
                                ExtrasupersetExerciseDao exerciseIdsSource,
                                ExerciseDao exerciseSource,
                                SchedulerProvider schedulers, String locale) {
        this.workoutRepository = workoutRepository;
        this.exerciseIdsSource = exerciseIdsSource;
        this.exerciseSource = exerciseSource;
        this.schedulers = schedulers;
        this.locale = locale;
    }

    @Override
    protected void onViewAttached() {
        // loadWorkouts and loadWorkoutPage both query the repository on the attaching thread,
        // because Observable.just evaluates its argument immediately. The latter also blocks until
        // the category count is known.
        super.onViewAttached();
        //to load the category's workouts
        disposables.add(loadWorkouts());

        //to handle workout selection from workout list
        disposables.add(observeItemSelections());

        //to handle back presses
        disposables.add(observeBackClicks());

        //to load workout data when the page changes
        disposables.add(loadWorkoutPage());

        // Next and previous clicks each read the current position from the view and move it by
        // one.
        disposables.add(observeNextPageClicks());

        disposables.add(observePrevPageClicks());

        disposables.add(loadExerciseNames());
    }

    /**
     * Must be called before the view attaches; otherwise the category queries run with categoryId
     * 0.
     */
    public void setWorkoutIds(long workoutId, long categoryId) {
        this.workoutId = workoutId;
        this.categoryId = categoryId;
    }

    public long getWorkoutId() {
        return workoutId;
    }

    /**
     * After getById, the flatMap also runs on the io scheduler and loads each exercise by id in
     * stored order. The pair reaches showDayWorkouts on the ui scheduler.
     */
    public Disposable loadDayWorkouts() {
        // getById runs on the io scheduler once subscribed.
        return Observable
            .fromCallable(() -> workoutRepository.getById(workoutId))
            .subscribeOn(schedulers.io())
            .flatMap(new Function<ExtraSuperset, ObservableSource<Pair<ExtraSuperset, ArrayList<Exercise>>>>() {
                @Override
                public ObservableSource<Pair<ExtraSuperset, ArrayList<Exercise>>> apply(ExtraSuperset workout) throws Exception {
                    List<Long> ids = exerciseIdsSource.getExerciseIds(workout.getId());
                    ArrayList<Exercise> exercise = new ArrayList<>();

                    for (Long id : ids) {
                        exercise.add(exerciseSource.getById(id));
                    }

                    return Observable.just(new Pair<>(workout, exercise));
                }
            }).observeOn(schedulers.ui()).subscribe(this::showDayWorkouts);
    }

    public Disposable observeNextPageClicks() {
        return getView().nextPageClicks()
            .flatMap(this::nextPageRequest)
            .subscribe(this::onNextPage);
    }

    public Disposable observePrevPageClicks() {
        return getView().prevPageClicks()
            .flatMap(this::prevPageRequest)
            .subscribe(this::onPrevPage);
    }

    /**
     * The click value is ignored. Each click subscribes to the view's currentPosition, and every
     * position it emits goes to onNextPage.
     */
    private ObservableSource<Integer> nextPageRequest(Object object) throws Exception {
        return getView().currentPosition();
    }

    private ObservableSource<Integer> prevPageRequest(Object object) throws Exception {
        return getView().currentPosition();
    }

    private Disposable observeBackClicks() {
        return getView().backPressRequests()
            .subscribe(this::handleBack);
    }

    private void handleBack(Object object) throws Exception {
        getView().onBackPressed();
    }

    private Disposable observeItemSelections() {
        return getView().workoutSelections()
            .subscribe(this::showWorkoutDetails);
    }

    private void showWorkoutDetails(Exercise workout) throws Exception {
        getView().openWorkout(workout.getId(), workout.getCategoryId());
    }

    /**
     * On each start request, rereads the current workout, resolves its exercises and collects
     * their video names. It then passes the list that ExerciseFileChecker.findMissingFiles returns
     * for those names and the locale to showExercises on the ui scheduler. The reads run on
     * whatever thread startRequests emits on.
     */
    private Disposable loadExerciseNames() {
        return getView().startRequests()
            .flatMap(this::loadWorkoutIds)
            .flatMap(new Function<ExtraSuperset, ObservableSource<ArrayList<String>>>() {
                @Override
                public ObservableSource<ArrayList<String>> apply(ExtraSuperset workout) throws Exception {
                    List<Long> ids = exerciseIdsSource.getExerciseIds(workout.getId());
                    ArrayList<Exercise> exercises = new ArrayList<>();

                    for (Long id : ids) {
                        exercises.add(exerciseSource.getById(id));
                    }

                    ArrayList<String> videoNames = new ArrayList<>();

                    for (Exercise exercise : exercises) {
                        videoNames.add(exercise.getVideoName());
                    }

                    return Observable.just(ExerciseFileChecker.findMissingFiles(videoNames, locale));
                }
            }).observeOn(schedulers.ui()).subscribe(this::showExercises);
    }

    private Disposable loadWorkouts() {
        return Observable
            .just(workoutRepository.findByCategoryId(categoryId))
            .subscribe(this::showWorkouts);
    }

    /**
     * Scrolls to, and titles, only the first workout whose id equals workoutId; if none matches,
     * the list is shown without a scroll or title. Elements are cast to ExtraSuperset, so any
     * other element type throws ClassCastException.
     */
    private void showWorkouts(List workouts) throws Exception {
        getView().showWorkouts(workouts);

        for (Object o : workouts) {
            ExtraSuperset workout = (ExtraSuperset) o;
            if (workout.getId() == workoutId) {
                getView().scrollTo(workouts.indexOf(workout));
                getView().setTitle(workout.getName());
                break;
            }
        }
    }

    private ObservableSource<ExtraSuperset> loadWorkoutIds(Object object) throws Exception {
        return Observable.just(workoutRepository.getById(workoutId));
    }

    private void showDayWorkouts(Pair<ExtraSuperset, ArrayList<Exercise>> pair) throws Exception {
        ExtraSuperset workout = pair.first;
        ArrayList<Exercise> workouts = pair.second;

        getView().showDayWorkouts(workout, workouts);
    }

    /**
     * A non-empty result is shown with a count of 100; an empty one starts loadDayWorkouts
     * instead.
     */
    private void showExercises(ArrayList<String> names) throws Exception {
        if (names.size() > 0) {
            getView().showExerciseNames(names, 100);
        } else {
            loadDayWorkouts();
        }
    }

    /**
     * Counts the category once, blocking until getByCategoryId returns; later attaches reuse the
     * stored count. For each position the view emits, the prev and next buttons are updated first.
     * Then the workout at that position and its exercises are loaded and passed to
     * handleWorkoutSelected.
     */
    private Disposable loadWorkoutPage() {
        if (itemCount == -1) {
            itemCount = Observable
                .just(workoutRepository.getByCategoryId(categoryId).size())
                .subscribeOn(schedulers.io())
                .blockingFirst();
        }

        return getView().pageChanges()
            .subscribeOn(schedulers.ui())
            .doOnNext(this::updatePrevEnabled)
            .doOnNext(this::updateNextEnabled)
            .subscribeOn(schedulers.io())
            .flatMap(this::loadWorkoutAt)
            .flatMap(new Function<ExtraSuperset, ObservableSource<Pair<ExtraSuperset, List<Long>>>>() {
                @Override
                public ObservableSource<Pair<ExtraSuperset, List<Long>>> apply(ExtraSuperset workout) throws Exception {
                    List<Long> ids = exerciseIdsSource.getExerciseIds(workout.getId());
                    return Observable.just(new Pair<>(workout, ids));
                }
            })
            .flatMap(new Function<Pair<ExtraSuperset, List<Long>>, ObservableSource<Pair<ExtraSuperset, List<Exercise>>>>() {
                @Override
                public ObservableSource<Pair<ExtraSuperset, List<Exercise>>> apply(Pair<ExtraSuperset, List<Long>> pair) throws Exception {
                    ExtraSuperset workout = pair.first;
                    // Recording the page's workout as current lets later start requests and
                    // loadDayWorkouts act on the workout now on screen.
                    setCurrentWorkoutId(workout.getId());

                    List<Long> ids = pair.second;
                    List<Exercise> exercises = new ArrayList<>();

                    for (Long id : ids) {
                        exercises.add(exerciseSource.getById(id));
                    }

                    return Observable.just(new Pair<ExtraSuperset, List<Exercise>>(workout, exercises));
                }
            }).subscribe(this::handleWorkoutSelected);
    }

    /**
     * Enables next only if the position after the move still has a successor. With 5 workouts,
     * position 2 moves to 3 with next enabled (2 < 3); position 3 moves to 4 with it disabled.
     */
    private void onNextPage(Integer position) throws Exception {
        getView().setNextEnabled(position < itemCount - 2);
        getView().setCurrentPosition(position + 1);
    }

    /**
     * Evaluates prev from the position before the move: position 1 gives true and moves to 0.
     */
    private void onPrevPage(Integer position) throws Exception {
        getView().setPrevEnabled(position > 0);
        getView().setCurrentPosition(position - 1);
    }

    private void handleWorkoutSelected(Pair<ExtraSuperset, List<Exercise>> pair) throws Exception {
        ExtraSuperset workout = pair.first;
        List<Exercise> exercises = pair.second;

        // A workout with exactly one exercise shows a dialog chosen by its type, CARDIO or ACTIVE
        // REST DAY, and any other type shows nothing. Workouts with zero or several exercises are
        // highlighted and their exercise list is shown. The title is set in every case.
        if (exercises.size() == 1) {
            if (workout.getType().equals("CARDIO")) {
                getView().showCardioDialog();
            } else if (workout.getType().equals("ACTIVE REST DAY")) {
                getView().showActiveRestDialog();
            }
        } else {
            getView().highlightWorkout(workout);
            getView().showExercises(exercises);
        }

        getView().setTitle(workout.getName());
    }

    /**
     * True while a later page exists: with 5 workouts, position 3 gives true and position 4 gives
     * false.
     */
    private void updateNextEnabled(Integer position) throws Exception {
        getView().setNextEnabled(position < itemCount - 1);
    }

    private void updatePrevEnabled(Integer position) throws Exception {
        getView().setPrevEnabled(position > 0);
    }

    /**
     * Reloads the full category list on each page change and picks the entry at position. A
     * position outside the list makes get throw, which ends the page-change stream with an error.
     */
    private ObservableSource<ExtraSuperset> loadWorkoutAt(final Integer position) throws Exception {
        return Observable
            .just(workoutRepository.getByCategoryId(categoryId))
            .flatMap(new Function<List<ExtraSuperset>, ObservableSource<ExtraSuperset>>() {
                @Override
                public ObservableSource<ExtraSuperset> apply(List<ExtraSuperset> workouts) throws Exception {
                    return Observable.just(workouts.get(position));
                }
            });
    }

    private void setCurrentWorkoutId(Long id) {
        workoutId = id;
    }
}
