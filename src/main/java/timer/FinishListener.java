/*
 * Callback for the end of a countdown run by CountdownController.
 */
package timer;

public interface FinishListener {
    void onFinished();
}
