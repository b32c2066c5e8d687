/*
 * Callback that ExerciseLogUploader calls once a log request succeeds; a failure never calls it.
 */
package app.session;

/**
 * Told that an exercise log reached the backend.
 */
public interface SessionType {
    void onLogUploaded();
}
