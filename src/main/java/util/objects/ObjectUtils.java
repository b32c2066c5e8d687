/*
 * Static helpers for comparing primitives, null-safe equality and argument checks, plus a shared
 * BiPredicate that uses the same equality.
 */
package util.objects;

import io.reactivex.functions.BiPredicate;

public final class ObjectUtils {

    public static int compareInts(int left, int right){
        // Explicit comparisons avoid the overflow of left minus right; e.g. MIN_VALUE against 1
        // gives -1, where subtraction would wrap to a positive number.
        return left < right ? -1 : left > right ? 1 : 0;
    }

    public static int compareLongs(long left, long right){
        return left < right ? -1 : left > right ? 1 : 0;
    }

    public  static boolean equalObjects(Object left, Object right){
        // Two nulls match through ==; a null left with a non-null right gives false; otherwise
        // left.equals decides.
        return left == right || left != null && left.equals(right);
    }

    /**
     * Returns v, so the check can be used inline in an assignment.
     */
    public static <T> T requireNonNull(T v, String str){

        if(v == null)
            throw new NullPointerException(str);
        return v;
    }

    public static int requirePositive(int v, String p){

        // Zero fails as well; e.g. requirePositive(0, "count") throws with the message "count > 0
        // required but it was 0".
        if(v <= 0)
            throw new IllegalArgumentException(p + " > 0 required but it was " + v);
        return v;
    }

    static final BiPredicate<Object, Object> defaultInstance = new ObjectUtils.NoOpComparator();

    static final class NoOpComparator implements BiPredicate<Object, Object>{

        NoOpComparator(){
        }

        /**
         * Delegates to equalObjects, so two nulls count as equal.
         */
        @Override
        public boolean test(Object left, Object right){
            return ObjectUtils.equalObjects(left, right);
        }

    }

}
