/*
 * Declares the one method used to fill a player activity's dependencies.
 */
package injection;

import com.ralvodor.sevenminutes.sevenminutes.screens.custom.player.EvroTixPlayerActivity;

public interface PlayerInjector {
  void inject(EvroTixPlayerActivity PlayerActivity);
}
