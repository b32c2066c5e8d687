/*
 * Keeps an immutable boxed seconds value set in the constructor; the Integer is accepted without a
 * null check.
 */
package intervals;

/**
 * A length in seconds, edited with a seek bar.
 */
public class SliderIntervalItem extends IntervalItem {

    private final Integer value;

    public SliderIntervalItem(String title, Integer value) {
        super(title);
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }
}
