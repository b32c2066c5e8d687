/*
 * Creates a fresh CommandPresenter on every call, with no dependencies.
 */
package app.di.more;

import commands.CommandPresenter;

public class MoreModule {
    CommandPresenter createPresenter() {
        return new CommandPresenter();
    }
}
