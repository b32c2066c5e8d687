/*
 * Passes the workout day DAO, history DAO and schedulers straight into MuscleHistoryPresenter's
 * constructor in that order; the module itself keeps no state.
 */
package injection;

import app.dao.HistoryDao2;
import app.dao.WorkoutDayDao;
import app.muscle.history.MuscleHistoryPresenter;

import schedulers.SchedulerProvider;

public class ActivityModule {

    /**
     * Builds a new presenter on every call; the component caches it.
     */
    MuscleHistoryPresenter providePresenter(WorkoutDayDao workoutDayDao, HistoryDao2 historyDao,
                                            SchedulerProvider schedulers) {
        return new MuscleHistoryPresenter(workoutDayDao, historyDao, schedulers);
    }
}
