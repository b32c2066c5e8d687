/*
 * Callback for reporting an updated workout and a changed status position.
 */
package ui.focus;

import workout2.Workout;

public interface FocusCallback {
    void onWorkoutUpdated(Workout workout);

    void onStatusUpdated(int position);
}
