/*
 * One static method writes the list presenter into the detail fragment's field, overwriting any
 * presenter it held before.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.custom.detail;

import presenter.ListPresenter;

/**
 * Sets the fragment's package-private presenter field; called by EvroTixComponentImpl.
 */
public final class EvroTixDetailFragmentMembersInjector {

    public static void injectPresenter(EvroTixDetailFragment fragment, ListPresenter presenter) {
        fragment.presenter = presenter;
    }
}
