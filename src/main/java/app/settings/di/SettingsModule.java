/*
 * Supplies a new TutorialPresenter, built with no arguments, on each call.
 */
package app.settings.di;

import tutorial.TutorialPresenter;

public class SettingsModule {
  TutorialPresenter provideSettings() {
    return new TutorialPresenter();
  }
}
