/*
 * Assigns a presenter straight into the fragment's field; this only compiles within this package,
 * because that field has no access modifier.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.custom.search.dialog;

import workoutlist.WorkoutListPresenter;

public final class EvroTixPreviewInjector {

    public static void injectPresenter(EvroTixPreviewDialogFragment fragment, WorkoutListPresenter presenter) {
        fragment.presenter = presenter;
    }
}
