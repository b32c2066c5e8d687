/*
 * Picks the Kotlin platform random source by Android SDK level. SdkVersion reads
 * Build.VERSION.SDK_INT by reflection once, when the class is first initialized, and isApiAtLeast
 * compares the required level against that cached value; a reading that is missing or unusable is
 * stored as null.
 */
package compat.policy;

import kotlin.random.Random;

public class ApiGatedPolicyProvider extends kotlin.internal.jdk7.JDK7PlatformImplementations {


	@Override
	public Random defaultPlatformRandom() {
        // API 34 or higher, or an unknown level, gets PlatformThreadLocalRandom; anything else uses the superclass
        // result.
        return isApiAtLeast(34) ? new kotlin.random.jdk8.PlatformThreadLocalRandom() : super.defaultPlatformRandom();
    }

    // An unknown SDK level counts as new enough.
    private final boolean isApiAtLeast(int required) {
        Integer sdkInt = SdkVersion.SDK_INT;
        return sdkInt == null || sdkInt.intValue() >= required;
    }

    private static final class SdkVersion {
        public static final SdkVersion INSTANCE = new SdkVersion();
        public static final Integer SDK_INT;

        private SdkVersion() {
        }

        static {
            Integer value;
            try {
                // Reflection keeps this class loadable on a plain JVM; any Throwable there, such
                // as ClassNotFoundException, leaves the value null.
                Class buildVersion = Class.forName("android.os.Build$VERSION");
                Object sdkInt = buildVersion.getField("SDK_INT").get(null);
                value = sdkInt instanceof Integer ? (Integer) sdkInt : null;
            } catch (Throwable e) {
                value = null;
            }

            // A reading of zero or below is dropped to null, so isApiAtLeast treats it as unknown
            // and passes; e.g. 0 becomes null, while 34 stays 34.
            boolean positive;
            if (value != null) {
                int version = (Integer) value;
                positive = version > 0;
            } else {
                positive = false;
            }

            SDK_INT = (Integer) (positive ? value : null);
        }
    }
}
