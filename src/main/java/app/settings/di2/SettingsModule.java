/*
 * Supplies the settings presenter, constructing a new WorkoutListPresenter from the given DAO and
 * schedulers on each call.
 */
package app.settings.di2;

import app.dao.TimerDao;

import schedulers.SchedulerProvider;

import workoutlist.presenter.WorkoutListPresenter;

public class SettingsModule {

    WorkoutListPresenter createPresenter(TimerDao repository, SchedulerProvider config) {
        return new WorkoutListPresenter(repository, config);
    }

}
