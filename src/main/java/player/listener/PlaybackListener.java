/*
 * Callback pair reporting that playback finished or failed with a reason.
 */
package player.listener;

public interface PlaybackListener {
    void onFinished();

    void onFailed(String reason);
}
