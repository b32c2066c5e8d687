/*
 * Declares the one injection entry point, which fills a SubscribeWorkout screen's presenter and
 * premium status.
 */
package app.subscribe.di;

import com.ralvodor.sevenminutes.sevenminutes.screens.subscribeNew.SubscribeWorkout;

public interface SubscribeWorkoutComponent {
    void inject(final SubscribeWorkout timer);
}
