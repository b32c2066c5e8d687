/*
 * A single static setter writes the given command presenter into the More fragment's field,
 * replacing any earlier value.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.more.main;

import commands.CommandPresenter;

/**
 * Sets the package-visible presenter field of the More fragment, as field injection does.
 */
public final class MoreFragmentPresenterInjector {

    public static void injectPresenter(MoreFragment target, CommandPresenter presenter) {
        target.presenter = presenter;
    }
}
