/*
 * Keeps an immutable boxed on/off value set in the constructor; the Boolean is accepted without a
 * null check.
 */
package intervals;

/**
 * An on/off setting, edited with a switch.
 */
public class SwitchIntervalItem extends IntervalItem {

    private final Boolean value;

    public SwitchIntervalItem(String title, Boolean value) {
        super(title);
        this.value = value;
    }

    public Boolean getValue() {
        return value;
    }
}
