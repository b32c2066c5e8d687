/*
 * Holds the ExerciseScreen and builds the view, data manager and presenter from it; each method
 * makes a new object per call, and reuse comes only from the DoubleCheck wrappers in
 * BradeTixComponent.
 */
package app.bradetix.di;

import app.api.SyncApi;
import app.dao.ExerciseDao;
import app.dao.ExercisePhotoDao;
import exercise.ExerciseDataManager;
import exercise.BradeTixPresenter;
import app.bradetix.screen.ExerciseScreen;
import schedulers.SchedulerProvider;
import com.ralvodor.sevenminutes.sevenminutes.screens.exercises.full.structure.BradeTixView;

public class ExerciseModule {

    private ExerciseScreen context;

    public ExerciseModule(ExerciseScreen context) {
        this.context = context;
    }

    /**
     * Passes the held screen first, then the two DAOs, the SyncApi and the exercise id in the
     * order received.
     */
    ExerciseDataManager newSession(ExerciseDao bradeTixStore, ExercisePhotoDao bradeTixRepository, SyncApi pref, String exerciseId) {
        return new ExerciseDataManager(context, bradeTixStore, bradeTixRepository, pref, exerciseId);
    }

    BradeTixPresenter providePresenter(BradeTixView view, ExerciseDataManager session, SchedulerProvider data) {
        return new BradeTixPresenter(view, session, data);
    }

    /**
     * Each call makes a new BradeTixView over the same screen.
     */
    BradeTixView provideView() {
        return new BradeTixView(context);
    }
}
