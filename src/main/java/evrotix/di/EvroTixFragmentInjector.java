/*
 * Contract through which EvroTixFragment receives its presenter from a component.
 */
package evrotix.di;

import com.ralvodor.sevenminutes.sevenminutes.screens.custom.main.EvroTixFragment;

public interface EvroTixFragmentInjector {

    void injectFragment(EvroTixFragment fragment);

}
