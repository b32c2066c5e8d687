/*
 * Callback that SummaryLoader calls with the body of a successful reply; it is never called with
 * null.
 */
package app.session;

import app.workout.model.WorkoutSummary;

/**
 * Receives the backend's summary of a finished workout session.
 */
public interface SummaryCallback {
    void onSummaryLoaded(WorkoutSummary summary);
}
