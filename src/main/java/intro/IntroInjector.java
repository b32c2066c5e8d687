/*
 * Contract for filling an IntroActivity's dependencies; IntroComponent implements it.
 */
package intro;

import com.ralvodor.sevenminutes.sevenminutes.screens.intro.IntroActivity;

public interface IntroInjector {

  void inject(IntroActivity introActivity);
}
