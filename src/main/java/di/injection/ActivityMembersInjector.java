/*
 * Declares one call that fills a SevenMinutesActivity's dependencies in place.
 */
package di.injection;

import com.ralvodor.sevenminutes.sevenminutes.base.SevenMinutesActivity;

public interface ActivityMembersInjector {

    void injectMembers(SevenMinutesActivity instance);
}
