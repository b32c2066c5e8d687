/*
 * Contract for injecting a presenter into a MoreFragment.
 */
package app.di.more;

import com.ralvodor.sevenminutes.sevenminutes.screens.more.main.MoreFragment;

public interface MoreFragmentInjector {
    void injectFragment(MoreFragment fragment);
}
