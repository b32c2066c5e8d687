/*
 * Holds one static check over a boolean array that returns at the first false. A null array throws
 * NullPointerException from the loop.
 */
package validation;

public class ValidationUtils {

    /**
     * True when every value is true; an empty array counts as all true.
     */
    public static boolean allTrue(boolean[] values) {
        for (boolean value : values) {
            if (!value) {
                return false;
            }
        }
        return true;
    }
}
