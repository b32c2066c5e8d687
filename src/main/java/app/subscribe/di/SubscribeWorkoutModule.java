/*
 * Holds the recipe that builds a TimerPresenter from premium status, the cell focus controller and
 * the schedulers.
 */
package app.subscribe.di;

import app.core.PremiumStatus;
import app.timer2.TimerPresenter;

import common.CellFocusController;
import schedulers.SchedulerProvider;

public class SubscribeWorkoutModule {
    /**
     * Forwards its arguments by position, and returns a new instance on every call.
     */
    TimerPresenter provideSubscribeWorkout(PremiumStatus resources,
                                       CellFocusController repository,
                                       SchedulerProvider scheduler) {
        return new TimerPresenter(resources, repository, scheduler);
    }
}
