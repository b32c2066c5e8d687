package download;

import app.model.Exercise;
import app.scheduler.SchedulerProvider;

import com.ralvodor.sevenminutes.sevenminutes.screens.exercises.download.structure.DownloadDialogView;

import java.util.List;

import ol.f_2;
import ol.i_2;

import sl.a_2;
import sl.b_2;

/**
 * Drives the download dialog: starts downloads, reports progress and closes with an optional next
 * exercise id.
 */
public class DownloadPresenter {
    private DownloadController downloader;
    private DownloadDialogView view;
    private SchedulerProvider schedulers;
    private a_2 disposables;
    private boolean visible;
    private long nextExerciseId;

    public DownloadPresenter(DownloadDialogView view, DownloadController downloader, SchedulerProvider schedulers) {
        this.view = view;
        this.downloader = downloader;
        this.schedulers = schedulers;
        this.disposables = new a_2();
    }

     private void onDownloadFinished(Object o) throws Exception {
        clearDisposables();
        downloader.dismissDialog();
    }

     private void onNextExerciseIdLoaded(long exerciseId) throws Exception {
        nextExerciseId = exerciseId;
        // If the dialog is not visible when downloads finish, the id is still stored but the
        // completion state is not shown.
        if (visible) {
            view.showDownloadCompleted();
            downloader.enableOutsideCancel();
        }
    }

    public b_2 bindDownloadClicks() {
        return view.cancelClicks().K(o -> onDownloadFinished(o));
    }

    /**
     * A single name is looked up synchronously on the calling thread to get its id for the result;
     * several names give -1.
     */
    public b_2 downloadAll(final List<String> exerciseNames) {
        final long exerciseId;

        if (exerciseNames.size() == 1) {
            Exercise exercise = downloader.loadExercise(exerciseNames.get(0)).b();
            exerciseId = exercise.getId();
        } else {
            exerciseId = -1;
        }

        // Downloads run on the io scheduler and results are delivered on the ui scheduler, so view
        // updates happen on the UI thread.
        return f_2.A(exerciseNames)
                .t(stringList -> toIterable(stringList))
                .p(s -> downloadOne(s))
                .O(schedulers.io())
                .F(schedulers.ui())
                .L(
                        s -> onExerciseDownloaded(exerciseNames, s),
                        Throwable::printStackTrace,
                        () -> onNextExerciseIdLoaded(exerciseId)
                );
    }

    public void start(List<String> exerciseNames) {
        // Without permission or connectivity the dialog closes at once and nothing is subscribed.
        if (view.getPermissionGranted()) {
            if (view.isConnected()) {
                disposables.c(bindDownloadClicks());
                disposables.c(downloadAll(exerciseNames));
                disposables.c(bindCancelClicks());
            } else {
                view.showWifiToast();
                downloader.dismissDialog();
            }
        } else {
            downloader.dismissDialog();
        }
    }

    public b_2 bindCancelClicks() {
        return view.startWorkoutClicks().K(o -> onCancelClicked(o));
    }

    private static Iterable<String> toIterable(List<String> list) throws Exception {
        return list;
    }

    private i_2<String> downloadOne(String exerciseName) throws Exception {
        return downloader.downloadVideo(exerciseName, view.getRootView().getContext());
    }

    private void onExerciseDownloaded(List<String> items, String downloadedItem) throws Exception {
        // Progress uses the first index of the name, so with duplicate names a repeated item
        // reports the earlier position. Example: item 2 of 5 gives 3 of 5.
        view.updateProgress(items.indexOf(downloadedItem) + 1, items.size());
    }

    /**
     * The start-workout clicks reach here, while cancel clicks go to onDownloadFinished; both end
     * by dismissing the dialog.
     */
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

    public void clearDisposables() {
        disposables.e();
    }

}
