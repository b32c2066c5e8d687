// Stand-in for Firebase Performance's util.Timer (not served here): a point in time, with the time
// passed since.
package com.google.firebase.perf.util;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

public class Timer implements Parcelable {
    private final long wallClockMicros;
    private final long elapsedRealtimeMicros;

    public Timer() {
        this(System.currentTimeMillis() * 1000, SystemClock.elapsedRealtimeNanos() / 1000);
    }

    Timer(long wallClockMicros, long elapsedRealtimeMicros) {
        this.wallClockMicros = wallClockMicros;
        this.elapsedRealtimeMicros = elapsedRealtimeMicros;
    }

    /** Wall-clock time of this timer, in microseconds since the epoch. */
    public long getMicros() {
        return wallClockMicros;
    }

    public long getDurationMicros() {
        return SystemClock.elapsedRealtimeNanos() / 1000 - elapsedRealtimeMicros;
    }

    public long getDurationMicros(Timer end) {
        return end.elapsedRealtimeMicros - elapsedRealtimeMicros;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(wallClockMicros);
        out.writeLong(elapsedRealtimeMicros);
    }

    public static final Creator<Timer> CREATOR = new Creator<Timer>() {
        @Override
        public Timer createFromParcel(Parcel in) {
            return new Timer(in.readLong(), in.readLong());
        }

        @Override
        public Timer[] newArray(int size) {
            return new Timer[size];
        }
    };
}
