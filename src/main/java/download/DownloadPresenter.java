/*
 * Drives a download dialog: start checks permission and connectivity, then subscribes to two click
 * streams and a download pipeline, holding all three in one CompositeDisposable. Each video is
 * fetched on the io scheduler through DownloadController, and progress reaches the view on the ui
 * scheduler. On completion the next exercise id is stored for finish to report. The visible flag,
 * set by the host, decides whether completion and errors touch the dialog.
 */
package download;

import model.Exercise;
import schedulers.SchedulerProvider;

import com.ralvodor.sevenminutes.sevenminutes.screens.exercises.download.structure.DownloadDialogView;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class DownloadPresenter {
    private DownloadController downloader;
    private DownloadDialogView view;
    private SchedulerProvider schedulers;
    private CompositeDisposable disposables;
    private boolean visible;
    /**
     * Holds the id that finish reports. It keeps the default 0 until the download pipeline
     * completes, then becomes an exercise id or -1.
     */
    private long nextExerciseId;

    public DownloadPresenter(DownloadDialogView view, DownloadController downloader, SchedulerProvider schedulers) {
        this.view = view;
        this.downloader = downloader;
        this.schedulers = schedulers;
        this.disposables = new CompositeDisposable();
    }

     /**
      * Clearing first cancels the download and click subscriptions before the dialog goes away.
      */
     private void onDownloadFinished(Object o) throws Exception {
        clearDisposables();
        downloader.dismissDialog();
    }

     private void onNextExerciseIdLoaded(long exerciseId) throws Exception {
        nextExerciseId = exerciseId;
        if (visible) {
            view.showDownloadCompleted();
            downloader.enableOutsideCancel();
        }
    }

    /**
     * Clicks on the view's cancelClicks stream clear every subscription and close the dialog
     * without reporting an exercise id.
     */
    public Disposable bindDownloadClicks() {
        return view.cancelClicks().subscribe(o -> onDownloadFinished(o));
    }

    public Disposable downloadAll(final List<String> exerciseNames) {
        final long exerciseId;

        // For a single name the exercise is read synchronously on the calling thread, before any
        // scheduler applies. Any other count, including an empty list, yields -1, which
        // finishWithNextExercise treats as no next exercise.
        if (exerciseNames.size() == 1) {
            Exercise exercise = downloader.loadExercise(exerciseNames.get(0)).blockingFirst();
            exerciseId = exercise.getId();
        } else {
            exerciseId = -1;
        }

        // Names are downloaded concurrently through flatMap, so onExerciseDownloaded runs in
        // completion order rather than list order. An error from any one download ends the whole
        // stream.
        return Observable.just(exerciseNames)
                .flatMapIterable(stringList -> toIterable(stringList))
                .flatMap(s -> downloadOne(s))
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(
                        s -> onExerciseDownloaded(exerciseNames, s),
                        throwable -> { throwable.printStackTrace(); if (visible) onDownloadFinished(throwable); },
                        () -> onNextExerciseIdLoaded(exerciseId)
                );
    }

    public void start(List<String> exerciseNames) {
        if (view.getPermissionGranted()) {
            if (view.isConnected()) {
                disposables.add(bindDownloadClicks());
                disposables.add(downloadAll(exerciseNames));
                disposables.add(bindCancelClicks());
            } else {
                view.showWifiToast();
                downloader.dismissDialog();
            }
        } else {
            downloader.dismissDialog();
        }
    }

    /**
     * Clicks on startWorkoutClicks go through finish, which reports nextExerciseId to the target
     * fragment before dismissing.
     */
    public Disposable bindCancelClicks() {
        return view.startWorkoutClicks().subscribe(o -> onCancelClicked(o));
    }

    private static Iterable<String> toIterable(List<String> list) throws Exception {
        return list;
    }

    private ObservableSource<String> downloadOne(String exerciseName) throws Exception {
        return downloader.downloadVideo(exerciseName, view.getRootView().getContext());
    }

    private void onExerciseDownloaded(List<String> items, String downloadedItem) throws Exception {
        // Progress is the 1-based list position of the finished name, so b in [a, b, c] gives 2 of
        // 3. A duplicated name always reports its first position.
        view.updateProgress(items.indexOf(downloadedItem) + 1, items.size());
    }

    private void onCancelClicked(Object o) throws Exception {
        finish();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void finish() {
        downloader.finishWithNextExercise(nextExerciseId);
        downloader.dismissDialog();
    }

    /**
     * clear disposes the held subscriptions but leaves the composite usable, so start can add new
     * ones later.
     */
    public void clearDisposables() {
        disposables.clear();
    }

}
