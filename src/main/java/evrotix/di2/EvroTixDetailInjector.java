package evrotix.di2;

import com.ralvodor.sevenminutes.sevenminutes.screens.custom.detail.EvroTixDetailFragment;

/**
 * Implemented by EvroTixComponentImpl; inject sets the fragment's presenter.
 */
public interface EvroTixDetailInjector {

    void inject(EvroTixDetailFragment fragment);
}
