/*
 * Writes image-loading messages to the Android log under ImageLoader's tag. debug, info, warn,
 * error and exception use priorities 3 to 6 through one formatting path, and debug output is
 * dropped unless enabled.
 */
package util.image;

import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;

public final class Logger {
    /**
     * Volatile, so a change made on one thread reaches logging calls on others.
     */
    private static volatile boolean debugEnabled = false;
    private static volatile boolean loggingEnabled = true;

    public static void setDebugEnabled(boolean z) {
        debugEnabled = z;
    }

    public static void debug(String str, Object... objArr) {
        if (debugEnabled) {
            log(3, null, str, objArr);
        }
    }

    public static void info(String str, Object... objArr) {
        log(4, null, str, objArr);
    }

    public static void warn(String str, Object... objArr) {
        log(5, null, str, objArr);
    }

    public static void error(String str, Object... objArr) {
        log(6, null, str, objArr);
    }

    public static void exception(Throwable th) {
        log(6, th, null, new Object[0]);
    }

    private static void log(int i, Throwable th, String str, Object... objArr) {
        if (loggingEnabled) {
            // Formatting runs only when arguments are given, so a lone message containing % is
            // logged unchanged.
            if (objArr.length > 0) {
                str = String.format(str, objArr);
            }
            if (th != null) {
                // With no message, the throwable's own message is used, followed by its stack
                // trace on a new line.
                if (str == null) {
                    str = th.getMessage();
                }
                str = String.format("%1$s\n%2$s", new Object[]{str, Log.getStackTraceString(th)});
            }
            Log.println(i, ImageLoader.TAG, str);
        }
    }
}
