/*
 * Builds a new HistoryDetailPresenter from the DAO and scheduler provider on every call;
 * HistoryDetailPresenterFactory calls it.
 */
package app.history.detail;

import app.dao.WorkoutDayDao;
import app.history.HistoryDetailPresenter;
import schedulers.SchedulerProvider;

public class HistoryDetailModule {
  HistoryDetailPresenter createPresenter(WorkoutDayDao repository,
      SchedulerProvider rxSchedulers) {
    return new HistoryDetailPresenter(repository, rxSchedulers);
  }
}
