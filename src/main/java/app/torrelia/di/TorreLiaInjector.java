package app.torrelia.di;

import com.ralvodor.sevenminutes.sevenminutes.screens.torrelia.TorreLiaFragment;

/**
 * Entry point for filling a TorreLiaFragment with its dependencies.
 */
public interface TorreLiaInjector {
  void inject(TorreLiaFragment fragment);
}
