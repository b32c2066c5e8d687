/*
 * Builds a new FocusPresenter from the given SchedulerProvider on each call.
 */
package app.torrelia.di;

import schedulers.SchedulerProvider;

import ui.focus.FocusPresenter;

public class TorreLiaModule {
  FocusPresenter providePresenter(SchedulerProvider data) {
    return new FocusPresenter(data);
  }
}
