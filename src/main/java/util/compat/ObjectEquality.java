/*
 * Provides a null-safe equality check and a shared, empty Serializable instance.
 */
package util.compat;

import java.io.Serializable;

public class ObjectEquality {

    @Deprecated
    public static boolean equalsNullSafe(Object obj1, Object obj2){
        // If both values are null, == returns true; if only one is null, the result is false.
        return obj1 == obj2 || obj1 != null && obj2 != null && obj1.equals(obj2);
    }

    public static final ObjectEquality.SerializableHolder EMPTY = new ObjectEquality.SerializableHolder();

    public static class SerializableHolder implements Serializable {

        /**
         * The constructor is package-private, so code outside util.compat can only use EMPTY.
         */
        SerializableHolder(){

        }

    }
}
