package app.listener;

/**
 * Receives the state changes of VideoCacheManager's downloads. Every call carries the workout's
 * position in the wall list, so the listener can find the card to refresh.
 */
public interface VideoCacheListener {

    /**
     * A batch was queued ("Cancel") or was already queued ("Resume").
     */
    void onAction(int position, String action);

    /**
     * Every video of the workout at position is on disk.
     */
    void onQueueStart(int position);

    /**
     * The workout's batch was cancelled or failed; its card returns to the download state.
     */
    void onQueueUpdate(int position);

    /**
     * Progress of the running download on a 0 to max scale, with the speed as text.
     */
    void onProgress(int position, int progress, int max, String speed);
}
