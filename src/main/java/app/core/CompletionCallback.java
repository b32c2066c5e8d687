package app.core;

/**
 * Simple callback interface used to notify the caller
 * that an asynchronous operation has finished.
 *
 * This callback does not transmit any data.
 */
public interface CompletionCallback {

    /**
     * Called when the asynchronous operation has finished.
     */
    void onComplete();
}
