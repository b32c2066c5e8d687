/*
 * Builds a new HistoryPresenter from a workout-day DAO, a history DAO and a scheduler provider, in
 * that argument order.
 */
package app.history.di;

import app.dao.HistoryDao2;
import app.dao.WorkoutDayDao;
import schedulers.SchedulerProvider;

import ui.history.HistoryPresenter;

public class HistoryModule {
    HistoryPresenter createPresenter(WorkoutDayDao workoutDayDao, HistoryDao2 historyDao, SchedulerProvider schedulerProvider) {
        return new HistoryPresenter(workoutDayDao, historyDao, schedulerProvider);
    }
}
