/*
 * Injection entry point for MoreSettingsFragment, implemented by SettingsComponent.
 */
package app.settings.di;

import com.ralvodor.sevenminutes.sevenminutes.screens.more.settings.MoreSettingsFragment;

public interface SettingsInjector {
  void inject(MoreSettingsFragment fragment);
}
