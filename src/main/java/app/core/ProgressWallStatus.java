package app.core;

import android.util.Log;

import context.ContextHolder;

/**
 * Utility class responsible for managing progress wall completion status.
 * Stores and updates locally which workouts inside a progress wall
 * have been completed based on user progress.
 */
public class ProgressWallStatus {
    /**
     * Status is stored per workout under this prefix plus the workout ID.
     */
    private static final String KEY_PROGRESS_WALL_WORKOUT = "KEY_PROGRESS_WALL_WORKOUT";

    /**
     * Updates the completion status of a specific workout inside a progress wall.
     *
     * RULE: Once a workout reaches status "1" (completed) inside the wall,
     * it can never go back to "0" (not completed).
     *
     * Status values:
     *  - 0: Not completed
     *  - 1: Completed
     */
    public static void updateWallStatus(ContextHolder contextHolder,
                                        String idTorreLia,
                                        int maxProgressSecondForComplete,
                                        int currentProgressSecond) {

        // Read currently saved status for this wall workout
        // Default value is -1 (means "not saved yet")
        int progressWallStatus = contextHolder.getInt(
                KEY_PROGRESS_WALL_WORKOUT + idTorreLia,
                -1
        );

        // Update only if not already stored as completed
        // (1 = completed, we never downgrade it to 0)
        if (progressWallStatus != 1) {

            // Writes 0 on every incomplete attempt, so a stored -1 becomes 0 and 0 stays 0 until
            // the threshold is reached; e.g. 30 of 30 seconds stores 1.
            contextHolder.putInt(
                    KEY_PROGRESS_WALL_WORKOUT + idTorreLia,

                    // If user has reached required duration → mark as completed (1)
                    // otherwise → mark as not completed (0)
                    currentProgressSecond >= maxProgressSecondForComplete ? 1 : 0
            );
        }

        // Debug log for monitoring stored status
        String tag = "TestStatusWallPref";

        // Reread after writing, so the log shows the stored value rather than the computed one.
        int alreadyWorkedStatus = contextHolder.getInt(
                KEY_PROGRESS_WALL_WORKOUT + idTorreLia,
                -1
        );

        Log.d(
                tag,
                "alreadyWorkedStatusLog-->"
                        + alreadyWorkedStatus
                        + "  idTorreLia-->"
                        + idTorreLia
        );
    }
}
