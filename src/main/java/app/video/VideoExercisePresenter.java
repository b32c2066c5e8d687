/*
 * Drives the exercise-video screen: it loads the current exercise's video URI and details into the
 * view, shows or hides the next and previous buttons, and handles next, previous and back clicks
 * through ExerciseVideoHelper. init stores the starting id and puts the long-lived subscriptions
 * in a CompositeDisposable that dispose clears. The exerciseId field is shared state: click chains
 * read it to find the neighbour, overwrite it with the new id, and the download check then loads
 * that id. A helper result of -1 means there is no neighbour in that direction.
 */
package app.video;

import android.net.Uri;

import model.Exercise;

import com.ralvodor.sevenminutes.sevenminutes.screens.exercises.video.structure.VideoExerciseView;

import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import schedulers.SchedulerProvider;

public class VideoExercisePresenter {
    private VideoExerciseView view;
    private ExerciseVideoHelper helper;
    private SchedulerProvider scheduler;
    private long exerciseId;

    private CompositeDisposable subscriptions;

    public VideoExercisePresenter(VideoExerciseView view,
                                  ExerciseVideoHelper helper, SchedulerProvider scheduler) {
        this.view = view;
        this.helper = helper;
        this.scheduler = scheduler;
        this.subscriptions = new CompositeDisposable();


    }

    /**
     * An empty list means the video file is already on disk, so the stored id's URI and details
     * load and playback starts. Otherwise the missing names go to the download dialog.
     */
    private void handleDownloadCheck(ArrayList list) throws Exception {
        if (list.size() == 0) {//No need to download
            loadVideoUri(exerciseId);
            loadVideoDuration(exerciseId);
            setExerciseId(exerciseId);
            view.startVideo();
        } else {
            helper.downloadVideos(list);
        }

    }

    /**
     * Receives the previous neighbour after moving backwards. The next button is always shown
     * because the exercise just left lies after the current one.
     */
    private void onNextVideoLoaded(Long p) throws Exception {
        long prevId = p;
        //Check if there is any video before
        view.setPreviousExerciseVisible(prevId != (long) -1);

        view.setNextExerciseVisible(true);
    }

    private void loadNextVideo(long categoryId, Long prevId) throws Exception {
        helper.findPreviousVideo(prevId, categoryId)
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .subscribe(id -> onNextVideoLoaded(id));
    }

    private void onDownloadListReady(ArrayList id) throws Exception {
        if (id.size() == 0) {//No need to download

            loadVideoUri(exerciseId);
            loadVideoDuration(exerciseId);
            setExerciseId(exerciseId);
            view.startVideo();
        } else {
            helper.downloadVideos(id);
        }


    }

    /**
     * Blocks on the helper lookup on the calling thread. A -1 result, meaning the current exercise
     * is last, hides the next button.
     */
    private void updateNextEnabled(long categoryId, Long exerciseId) throws Exception {
        // reset button icons
        long nextId = helper.findNextVideo(exerciseId, categoryId).blockingFirst();
        view.setNextExerciseVisible(nextId != (long) -1);
    }

    private void updatePrevEnabled(long categoryId, Long exerciseId) throws Exception {
        // reset button icons
        long previousId = helper.findPreviousVideo(exerciseId, categoryId).blockingFirst();
        view.setPreviousExerciseVisible(previousId != (long) -1);

    }

    /**
     * Receives the next neighbour after moving forwards. A previous exercise always exists then,
     * so that button is shown.
     */
    private void onPrevVideoLoaded(Long n) throws Exception {
        long nextId = n;
        // Check if there is any video after
        view.setNextExerciseVisible(nextId != (long) -1);
        view.setPreviousExerciseVisible(true);
    }

    private void loadPrevVideo(long categoryId, Long nextId) throws Exception {
        helper.findNextVideo(nextId, categoryId)
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .subscribe(id -> onPrevVideoLoaded(id));
    }

    public Disposable loadVideoUri(long id) {
        return helper.getVideoUri(id)
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .subscribe(uri -> playVideo(uri));
    }


    public Disposable observeBack() {

        return view.backClicks()
                .subscribe(o -> onBackPressed(o));
    }


    /**
     * checkAvailability has no scheduler, so its two blocking lookups run on the caller's thread
     * before init returns. With ids 4, 7, 9 in the category, starting at 7 shows both buttons and
     * starting at 9 hides next.
     */
    public void init(long exerciseId, long categoryId) {
        this.exerciseId = exerciseId;

        subscriptions.add(checkAvailability(exerciseId, categoryId));
        subscriptions.add(loadVideoUri(exerciseId));
        subscriptions.add(loadVideoDuration(exerciseId));
        subscriptions.add(observeBack());
        subscriptions.add(prepareNext(categoryId));
        subscriptions.add(preparePrevious(categoryId));


    }

    private void playVideo(Uri uri) throws Exception {
        view.setVideoUri(uri);
    }

    public Disposable checkAvailability(long id, long categoryId) {
        return Observable.just(id)
                .doOnNext(v -> updateNextEnabled(categoryId, v))
                .doOnNext(v -> updatePrevEnabled(categoryId, v))
                .subscribe();
    }

    private void onBackPressed(Object o) throws Exception {
        helper.goBack();
    }


    /**
     * Passes the exercise's id, not a duration, to setExerciseName.
     */
    private void showDuration(Exercise exercise) throws Exception {
        view.setExerciseName(exercise.getId());
    }

    public Disposable loadVideoDuration(long exerciseId) {
        return helper.getExercise(exerciseId)
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .subscribe(e -> showDuration(e));
    }

    private ObservableSource<ArrayList<String>> fetchVideoStatus(Long exerciseId) throws Exception {
        return helper.findMissingVideos(exerciseId);
    }

    /**
     * Ignores the click object and moves from the position held in the exerciseId field.
     */
    private ObservableSource<Long> fetchPrevious(long categoryId, Object o) throws Exception {
        return helper.findPreviousVideo(exerciseId, categoryId);
    }

    private ObservableSource<ArrayList<String>> fetchVideoStatusAgain(Long exerciseId) throws Exception {
        return helper.findMissingVideos(exerciseId);
    }


    private ObservableSource<Long> fetchNext(long categoryId, Object o) throws Exception {
        return helper.findNextVideo(exerciseId, categoryId);
    }


    /**
     * Per click: find the id after the stored one and store it as current. Then refresh button
     * visibility on ui, check whether its file is on disk, and either play it or open the download
     * dialog.
     */
    public Disposable prepareNext(long categoryId) {
        return view.nextExerciseClicks()
                .flatMap(o -> fetchNext(categoryId, o))
                .doOnNext(id -> setExerciseId(id))
                .doOnNext(id -> loadPrevVideo(categoryId, id))
                .flatMap(id -> fetchVideoStatus(id))
                .subscribe(list -> handleDownloadCheck(list));
    }

    public Disposable preparePrevious(long categoryId) {
        return view.previousExerciseClicks()
                .flatMap(o -> fetchPrevious(categoryId, o))
                .doOnNext(id -> setExerciseId(id))
                .doOnNext(id -> loadNextVideo(categoryId, id))
                .flatMap(id -> fetchVideoStatusAgain(id))
                .subscribe(list -> onDownloadListReady(list));
    }

    public long getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(long exerciseId) {
        this.exerciseId = exerciseId;
    }

    /**
     * Disposes the subscriptions collected by init.
     */
    public void dispose() {
        subscriptions.dispose();
    }


}
