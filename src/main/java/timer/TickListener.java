/*
 * Receives each countdown tick and each change of whole second.
 */
package timer;

public interface TickListener {
    void onTick(long millisLeft);

    void onSecondChanged(int second);
}
