/*
 * Callbacks reporting a player's start, progress position, stop, completion and buffering.
 */
package app.player.listener;

public interface PlayerEventListener {

    void onStarted();
    void onProgress(int currentPosition);
    void onStopped();
    void onCompleted();
    void onBuffering();
}
