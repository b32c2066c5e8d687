/*
 * One static method assigns the given presenter to the settings fragment's field, replacing any
 * value already there.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.custom.settings;

import app.reps.RepCounterPresenter;

/**
 * Sets the package-private presenter field; the fragment needs it before onViewCreated uses it.
 */
public final class CustomSettingsFragmentInjector {

    public static void injectPresenter(CustomSettingsFragment fragment, RepCounterPresenter presenter) {
        fragment.presenter = presenter;
    }
}
