/*
 * Single callback that receives an updated position as an int.
 */
package app.player.listener;

public interface PositionListener {
    void onPositionChanged(int s);
}
