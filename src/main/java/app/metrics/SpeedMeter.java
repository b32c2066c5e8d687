/*
 * Measures transfer speed: addBytes accumulates bytes since the last measurement, updateSpeed
 * turns them into bytes per second over elapsed uptime, and getSpeed reuses the last value for up
 * to a second before measuring again.
 */
package app.metrics;

import android.os.SystemClock;

import com.liulishuo.okdownload.core.Util;

public class SpeedMeter {
    long pendingBytes;
    long bytesPerSecond;
    long lastTimeMillis;
    long startTimeMillis;
    long totalBytes;

    public synchronized void addBytes(long bytes) {
        // A zero lastTimeMillis marks the first call, which starts the clock.
        if (lastTimeMillis == 0) {
            long millis = now();
            lastTimeMillis = millis;
            startTimeMillis = millis;
        }
        pendingBytes += bytes;
        totalBytes += bytes;
    }

    public synchronized void updateSpeed() {
        long millis = now();
        long processedBytes = pendingBytes;
        // At least 1 ms avoids division by zero; 2,500 bytes over 500 ms is 5 bytes/ms, stored as
        // 5,000 bytes/s.
        long duration = Math.max(1, millis - lastTimeMillis);
        pendingBytes = 0;
        lastTimeMillis = millis;
        float bytesPerMs = ((float) processedBytes) / duration;
        bytesPerSecond = (long) (1000 * bytesPerMs);
    }

    public synchronized long getSpeed() {
        long ms = now() - lastTimeMillis;
        if (ms < 1000 && bytesPerSecond != 0)
            return bytesPerSecond;
        if (bytesPerSecond == 0 && ms < 500)
            return 0;
        return refreshSpeed();
    }

    public long refreshSpeed() {
        updateSpeed();
        return bytesPerSecond;
    }

    private static String formatSpeed(long bytesPerSecond, boolean showBytes) {
        return Util.humanReadableBytes(bytesPerSecond, showBytes) + "/s";
    }

    long now() {
        return SystemClock.uptimeMillis();
    }

    public String getSpeedText() {
        return formatSpeed(getSpeed(), true);
    }
}
