/*
 * Supplies the workout day presenter and builds it from the workout day data access object, the
 * history data access object and the scheduler provider.
 */
package injection;

import app.dao.HistoryDao2;
import app.dao.WorkoutDayDao;

import schedulers.SchedulerProvider;

import workoutday.WorkoutDayPresenter;

public class ScreenModule {

    /**
     * Builds a new presenter on every call; the component caches it.
     */
    WorkoutDayPresenter providePresenter(WorkoutDayDao workoutDayDao, HistoryDao2 historyDao,
                                         SchedulerProvider schedulers) {
        return new WorkoutDayPresenter(workoutDayDao, historyDao, schedulers);
    }
}
