/*
 * Drives an exercise detail screen: startExercise loads the exercise, its photos and description
 * on the io scheduler and hands them to the view on the ui scheduler, sets the next and previous
 * buttons, and wires the view's click streams. Photos missing from disk are downloaded after they
 * are shown, and the view is refreshed when that finishes. The workoutId field is shared state:
 * startExercise and each navigation step overwrite it, and the play and edit flows read it to
 * fetch the exercise whose video is checked. The subscriptions startExercise adds, and the loads
 * each navigation step starts, go into one CompositeDisposable that disposeAll clears.
 */
package exercise;

import com.ralvodor.sevenminutes.sevenminutes.screens.exercises.full.structure.BradeTixView;

import java.util.ArrayList;
import java.util.List;

import model.Exercise;
import model.ExercisePhoto;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import schedulers.SchedulerProvider;

public class BradeTixPresenter {

    private BradeTixView view;
    private ExerciseDataManager dataManager;
    private SchedulerProvider schedulers;
    private CompositeDisposable disposables;
    /**
     * Id passed to getExercise by the play-video and edit flows and first argument of
     * openExerciseDetail; set to currentId by startExercise and by setWorkoutId after each
     * navigation step.
     */
    private long workoutId;

    public BradeTixPresenter(BradeTixView view, ExerciseDataManager dataManager,
                                 SchedulerProvider schedulers) {
        this.view = view;
        this.dataManager = dataManager;
        this.schedulers = schedulers;
        disposables = new CompositeDisposable();
    }

    /**
     * Showing next button if we have subsequent item
     */
    private void updateNextState(long categoryId, Long exerciseId) throws Exception {
        // blockingFirst waits on the calling thread, but getNextExerciseId builds its value before
        // returning, so no scheduler is awaited; -1 means exerciseId is last in the category.
        long nextId = dataManager.getNextExerciseId(exerciseId, categoryId).blockingFirst();

        if(nextId == -1) {
            view.setNextButtonVisible(false);
        } else {
            view.setNextButtonVisible(true);
        }
    }

    /**
     * Showing previous button if we have previous item
     */
    private void updatePreviousState(long categoryId, Long exerciseId) throws Exception {
        // -1 comes back when exerciseId is first in the category, hiding the button.
        long previousId = dataManager.getPreviousExerciseId(exerciseId, categoryId).blockingFirst();

        if(previousId == -1) {
            view.setPreviousButtonVisible(false);
        } else {
            view.setPreviousButtonVisible(true);
        }
    }

    /**
     * Ignores the emitted items
     */
    private static void ignoreResult(Object o) {
        // Ignore this result
    }

    /**
     * Showing the download dialog for missing videos,
     * otherwise opening the exercise detail
     */
    private void handleSelectedPhotos(long exerciseId, ArrayList<String> photoNames) throws Exception {
        // Non-empty means the video is not on disk, so the download dialog opens with request code
        // 201, while the edit flow uses 202.
        if(photoNames.size() != 0) {
            dataManager.showSelectionDialog(photoNames, 201);
        } else {
            // exerciseId here is the value startExercise passed as workoutId to loadPhotos.
            openNextWorkout(exerciseId);
        }
    }

    /**
     * Showing the photos and downloading the ones missing on disk
     */
    private void showExercises(List<ExercisePhoto> items) throws Exception {
        // Photos are shown before the disk check, so the list fills at once and refreshPhotos
        // redraws it after the downloads.
        view.showExercises(items);

        List<String> photoNames = new ArrayList<>();

        for(ExercisePhoto item: items) {
            photoNames.add(item.getName());
        }

        saveNamesAndDownload(photoNames);
    }

    /**
     * Showing next button only if another exercise follows;
     * previous button is always shown
     */
    private void updateFirstState(Long firstItemId) throws Exception {
        // firstItemId is the id after the newly shown exercise, -1 when there is none.
        if(firstItemId == -1) {
            view.setNextButtonVisible(false);
        } else {
            view.setNextButtonVisible(true);
        }

        view.setPreviousButtonVisible(true);
    }

    /**
     * Showing previous button only if an earlier exercise exists;
     * next button is always shown
     */
    private void updateLastState(Long nextId) throws Exception {
        // nextId is the id before the newly shown exercise, -1 when there is none.
        if(nextId == -1) {
            view.setPreviousButtonVisible(false);
        } else {
            view.setPreviousButtonVisible(true);
        }

        view.setNextButtonVisible(true);
    }

    /**
     * Checking that we have list of missing video files,
     * otherwise opening the timer
     */
    private void handleVideoSelection(ArrayList<String> photoNames) throws Exception {
        // Empty means the video file is on disk, so the timer opens for the stored workoutId
        // instead of the dialog.
        if(photoNames.size() != 0) {
            dataManager.showSelectionDialog(photoNames, 202);
        } else {
            dataManager.openTimer(workoutId);
        }
    }

    /**
     * Checking for missing photos and storing them on disk
     */
    private Disposable saveNamesAndDownload(List<String> photoNames) {
        // Each name without a file is downloaded, per-item results are dropped and errors printed;
        // on completion refreshPhotos runs, which also happens straight away when no photo is
        // missing.
        return dataManager.findMissingPhotos(photoNames)
                .flatMap(this::downloadMissingPhotos)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(BradeTixPresenter::ignoreResult, Throwable::printStackTrace,
                        this::showEmptyState);
    }

    /**
     * Requesting Exercise and showing it
     */
    public Disposable loadExercise(long exerciseId) {
        return dataManager.getExercise(exerciseId)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(this::showExerciseName);
    }

    /**
     * Retrieving exercise items
     */
    public Disposable loadWorkoutItems(long exerciseId) {
        // Unlike loadWorkoutList, showing these photos also starts the download of any missing
        // from disk.
        return dataManager.getExerciseItems(exerciseId)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(this::showExercises);
    }

    /**
     * Showing the exercise photos
     */
    public Disposable loadWorkoutList(long exerciseId) {
        return dataManager.getExerciseItems(exerciseId)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(this::showExerciseNames);
    }

    /**
     * Moving to the following exercise of the category
     */
    public Disposable navigatePrevious(long currentId) {
        // On each next-exercise click, finds the id after view.getCurrentExerciseId() in category
        // currentId, loads its name, photos and description, stores it in workoutId, then finds
        // the id after it for updateFirstState. Example: ids 10, 20, 30 with 10 on screen; a click
        // loads 20, finds 30 and shows the next button.
        return view.nextExerciseClicks()
                .flatMap(o -> findPreviousExercise(currentId, o))
                .doOnNext(p -> disposables.add(loadExercise(p)))
                .doOnNext(p -> disposables.add(loadWorkoutList(p)))
                .doOnNext(p -> disposables.add(loadDescription(p)))
                .doOnNext(p -> setWorkoutId(p))
                .flatMap(p -> findPreviousByTarget(currentId, p))
                .subscribe(p -> updateFirstState(p));
    }

    /**
     * Moving to the preceding exercise of the category
     */
    public Disposable navigateNext(long currentId) {
        // Same steps on previous-exercise clicks, moving to the preceding id and checking the one
        // before it. Example: ids 10, 20, 30 with 20 on screen; a click loads 10, finds -1 and
        // hides the previous button.
        return view.previousExerciseClicks()
                .flatMap(o -> findNextExercise(currentId, o))
                .doOnNext(p -> disposables.add(loadExercise(p)))
                .doOnNext(p -> disposables.add(loadWorkoutList(p)))
                .doOnNext(p -> disposables.add(loadDescription(p)))
                .doOnNext(p -> setWorkoutId(p))
                .flatMap(p -> findNextByTarget(currentId, p))
                .subscribe(p -> updateLastState(p));
    }

    public Disposable loadFirstExercise() {
        return view.backClicks()
                .subscribe(this::onExerciseFinished);
    }

    public void startExercise(long currentId, long workoutId) {
        // The workoutId field takes currentId, while the workoutId parameter serves as the
        // category for buttons and navigation and as the id handed to loadPhotos.
        this.workoutId = currentId;
        // Runs synchronously on the caller's thread, so the buttons are set before the loads below
        // are subscribed.
        disposables.add(updateNavigationButtons(currentId, workoutId));
        disposables.add(loadExercise(currentId));
        disposables.add(loadWorkoutItems(currentId));
        disposables.add(loadDescription(currentId));
        disposables.add(navigatePrevious(workoutId));
        disposables.add(navigateNext(workoutId));
        disposables.add(loadPhotos(workoutId));
        disposables.add(loadVideoList());
        disposables.add(loadFirstExercise());
    }

    public Disposable loadVideoList() {
        // No scheduler switch: lookups and the dialog or timer opening run on the thread the view
        // emits clicks on.
        return view.editClicks()
                .flatMap(this::fetchCurrentWorkout)
                .flatMap(this::fetchItemImage)
                .subscribe(this::handleVideoSelection);
    }

    public Disposable updateNavigationButtons(long exerciseId, long categoryId) {
        // subscribe has no error callback, so an exception from either check goes to RxJava's
        // global error handler.
        return Observable.just(exerciseId)
                .doOnNext(p -> updateNextState(categoryId, p))
                .doOnNext(p -> updatePreviousState(categoryId, p))
                .subscribe();
    }

    public Disposable loadPhotos(long currentId) {
        return view.playVideoClicks()
                .flatMap(this::fetchCurrentExercise)
                .flatMap(this::fetchExerciseImage)
                .subscribe(p -> handleSelectedPhotos(currentId, p));
    }

    /**
     * Loading the exercise description and showing it
     */
    public Disposable loadDescription(long itemId) {
        return dataManager.getDescription(itemId)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(this::showDescription);
    }

    private ObservableSource<Exercise> fetchCurrentExercise(Object o) throws Exception {
        // Ignores the click and reads workoutId when the click arrives, so it follows the latest
        // navigation.
        return dataManager.getExercise(workoutId);
    }

    /**
     * Checking for missing video files
     */
    private ObservableSource<ArrayList<String>> fetchExerciseImage(Exercise exercise) throws Exception {
        return dataManager.listMissingVideo(exercise.getVideoName());
    }

    private void showDescription(String description) throws Exception {
        view.showMuscleDescription(description);
    }

    /**
     * Passing the exercise id to the view
     */
    private void showExerciseName(Exercise exercise) throws Exception {
        view.showExerciseName(exercise.getId());
    }

    private void showExerciseNames(List<ExercisePhoto> exercises) throws Exception {
        view.showExercises(exercises);
    }

    private ObservableSource<Long> findPreviousExercise(long categoryId, Object o) throws Exception {
        // Reads the current id from the view at click time; the click object is ignored.
        return dataManager.getNextExerciseId(view.getCurrentExerciseId(), categoryId);
    }

    private ObservableSource<Long> findPreviousByTarget(long workoutId, Long nextId) throws Exception {
        // nextId is the id just loaded; the result is the id that follows it.
        return dataManager.getNextExerciseId(nextId, workoutId);
    }

    private ObservableSource<Long> findNextExercise(long categoryId, Object o) throws Exception {
        return dataManager.getPreviousExerciseId(view.getCurrentExerciseId(), categoryId);
    }

    private ObservableSource<Long> findNextByTarget(long workoutId, Long previousId) throws Exception {
        // Returns the id before previousId, which decides the previous button.
        return dataManager.getPreviousExerciseId(previousId, workoutId);
    }

    private ObservableSource<Object> downloadMissingPhotos(List<String> s) throws Exception {
        return dataManager.downloadMissingPhotos(s);
    }

    private void showEmptyState() throws Exception {
        // Reached only when the download flow completes without error.
        view.refreshPhotos();
    }

    private void onExerciseFinished(Object o) throws Exception {
        view.handleBackPressed();
    }

    /**
     * Retrieving the current exercise
     */
    private ObservableSource<Exercise> fetchCurrentWorkout(Object o) throws Exception {
        return dataManager.getExercise(workoutId);
    }

    /**
     * Checking for missing video files
     */
    private ObservableSource<ArrayList<String>> fetchItemImage(Exercise p) throws Exception {
        return dataManager.listMissingVideo(p.getVideoName());
    }

    private void setWorkoutId(long workoutId) {
        this.workoutId = workoutId;
    }

    public void openNextWorkout(long currentId) {
        // Passes the stored workoutId first and currentId second.
        dataManager.openExerciseDetail(workoutId, currentId);
    }

    public void openTimerScreen(long exerciseId) {
        dataManager.openTimer(exerciseId);
    }

    public void disposeAll() {
        // clear disposes every held subscription but keeps the container usable, so startExercise
        // can add to it again.
        disposables.clear();
    }
}
