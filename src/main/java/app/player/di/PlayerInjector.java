/*
 * Contract for putting the player presenter into a TestExoplayer fragment.
 */
package app.player.di;

import com.ralvodor.sevenminutes.sevenminutes.screens.wallPlayer.TestExoplayer;

public interface PlayerInjector {
    public void inject(TestExoplayer target);
}
