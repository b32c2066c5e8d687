/*
 * Holds a single enabled flag, which is set through its one setter.
 */
package app.resources2;

public class SwitchState {

    private boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
