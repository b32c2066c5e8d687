/*
 * The three default methods form a chain: onHistoryLoaded calls onGroupChanged, which calls
 * onGroupsChanged.
 */
package listeners;

import app.workout.model.DailyWorkouts;

import java.util.ArrayList;

/**
 * Told when HistoryLoader has the workout history from the server, newest day first. The history
 * presenters name the callback in three ways; each overrides the one it uses, and the chain of
 * defaults below hands the history on to it.
 */
public interface GroupChangeListener {

    default void onHistoryLoaded(ArrayList<DailyWorkouts> dailyWorkouts) {
        onGroupChanged(dailyWorkouts);
    }

    default void onGroupChanged(ArrayList<DailyWorkouts> dailyWorkouts) {
        onGroupsChanged(dailyWorkouts);
    }

    /**
     * This is the end of the chain. An implementation that overrides none of the three methods
     * ignores the history.
     */
    default void onGroupsChanged(ArrayList<DailyWorkouts> dailyWorkouts) {
    }
}
