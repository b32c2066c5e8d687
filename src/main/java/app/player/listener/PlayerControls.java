/*
 * Commands a caller issues to a player: start, stop, release, repeat mode, volume, track skipping
 * and seeking to a position.
 */
package app.player.listener;

public interface PlayerControls {

    void play();
    void stop();
    void release();
    void setRepeatMode(int mode);
    void setVolume(int volume);
    void next();
    void seekTo(long position);
    void previous();

}
