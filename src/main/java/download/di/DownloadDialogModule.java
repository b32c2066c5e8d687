/*
 * Holds the DownloadDialog given at construction and builds the download screen's view, controller
 * and presenter around it. The factories in this package call these methods and supply the other
 * dependencies.
 */
package download.di;

import com.ralvodor.sevenminutes.sevenminutes.screens.exercises.download.structure.DownloadDialogView;

import download.DownloadController;
import download.DownloadPresenter;

import downloaddialog.DownloadDialog;

import app.api.SyncApi;
import app.dao.ExerciseDao;

import schedulers.SchedulerProvider;

public class DownloadDialogModule {

    /**
     * The view and the controller are both built from this one dialog, so they act on the same
     * instance.
     */
    private DownloadDialog dialog;

    public DownloadDialogModule(DownloadDialog dialog) {
        this.dialog = dialog;
    }

    DownloadDialogView createView() {
        return new DownloadDialogView(dialog);
    }

    DownloadController createController(ExerciseDao exerciseDao, SyncApi syncApi) {
        return new DownloadController(dialog, exerciseDao, syncApi);
    }

    /**
     * Returns a new presenter per call; reuse depends on the caller's provider.
     */
    DownloadPresenter createPresenter(DownloadDialogView view, DownloadController controller, SchedulerProvider schedulerProvider) {
        return new DownloadPresenter(view, controller, schedulerProvider);
    }

}
