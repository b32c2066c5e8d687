/*
 * Injection contract for filling in the dependencies of a CustomSettingsFragment.
 */
package app.settings.di3;

import com.ralvodor.sevenminutes.sevenminutes.screens.custom.settings.CustomSettingsFragment;

public interface CustomSettingsInjector {
    void inject(CustomSettingsFragment fragment);
}
