/*
 * Callback for a pause event and for a seek request given in milliseconds.
 */
package app.player.listener;

public interface PlaybackControlListener {
    void onPaused();
    void onSeekRequested(int ms);
}
