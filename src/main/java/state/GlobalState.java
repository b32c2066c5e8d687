package state;

/**
 * App-wide flags the history screens set for the screens after them.
 */
public class GlobalState {

    /**
     * The period (1 week, 2 month, 3 three months) of the history chart last built; the chart's
     * value formatter labels bars only in the week view.
     */
    public static int historyPeriod = 1;

    /**
     * Set to 1 when the history graph screen is left through its back button.
     */
    public static int navigationFlag;
}
