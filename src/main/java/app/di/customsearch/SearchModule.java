/*
 * Holds the single recipe for a SessionListPresenter: it passes the four DAOs and the
 * SchedulerProvider straight to the constructor and creates a new presenter on every call.
 */
package app.di.customsearch;

import app.dao.CategoryDao;
import app.dao.ExerciseDao;
import app.dao.WorkoutDao;
import app.dao.WorkoutExerciseDao;
import app.session.list.SessionListPresenter;
import schedulers.SchedulerProvider;

public class SearchModule {
    SessionListPresenter provideSearcher(CategoryDao listSource, ExerciseDao detailSource,
                                         WorkoutDao themeSettings, WorkoutExerciseDao prefSettings,
                                         SchedulerProvider schedulerProvider) {
        return new SessionListPresenter(listSource, detailSource, themeSettings, prefSettings,
            schedulerProvider);
    }
}
