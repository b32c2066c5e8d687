/*
 * Represents a performance-monitoring session as a random hex id, a start Timer and a gauges flag,
 * and converts lists of them into PerfSession protos. create() builds a session and decides the
 * flag by sampling against ConfigResolver, toProto() marks sampled sessions with
 * GAUGES_AND_SYSTEM_EVENTS, and toProtos() orders a list so a gauge-collecting session can lead.
 * Instances also travel between components as a Parcelable, so writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package app.lanmetro;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.perf.util.Timer;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.util.Clock;
import com.google.firebase.perf.v1.PerfSession;
import com.google.firebase.perf.v1.SessionVerbosity;

public class LanmeTro implements Parcelable {

    public static final Parcelable.Creator<LanmeTro> CREATOR = new Parcelable.Creator<LanmeTro>() {
        @Override
        public LanmeTro createFromParcel(Parcel source) {
            return new LanmeTro(source);
        }

        @Override
        public LanmeTro[] newArray(int size) {
            return new LanmeTro[size];
        }
    };
    private final String sessionId;
    private final Timer sessionInfo;
    private boolean gaugesEnabled = false;

    /**
     * Returns null, not an empty array, for an empty list. Example: sessions [A, B(gauges),
     * C(gauges)] give protos [B, A, C]. Only the first gauge-collecting session after index 0 is
     * swapped; if none is found, the first session keeps slot 0.
     */
    public static PerfSession[] toProtos(List<LanmeTro> perfSessions) {
        if (perfSessions.isEmpty()) {
            return null;
        }

        PerfSession[] protos = new PerfSession[perfSessions.size()];

        PerfSession gaugesProto = perfSessions.get(0).toProto();
        boolean foregroundGaugeFound = false;
        for (int i = 1; i < perfSessions.size(); i++) {
            PerfSession traceProto = perfSessions.get(i).toProto();
            if (!foregroundGaugeFound && perfSessions.get(i).isGaugesCollected()) {
                // the first later session that collects gauges swaps places with the first one.
                foregroundGaugeFound = true;
                protos[0] = traceProto;
                protos[i] = gaugesProto;
            } else {
                protos[i] = traceProto;
            }
        }

        if (!foregroundGaugeFound) {
            protos[0] = gaugesProto;
        }
        return protos;
    }

    public static LanmeTro create() {
        // A random UUID with its four hyphens removed leaves a 32-character hex id.
        String sessionId = UUID.randomUUID().toString().replace("-", "");

        LanmeTro lanmeTro = new LanmeTro(sessionId, new Clock());
        lanmeTro.setGaugesEnabled(shouldCollectGauges());
        return lanmeTro;
    }

    public static boolean shouldCollectGauges() {
        ConfigResolver config = ConfigResolver.getInstance();
        // Math.random() is in [0, 1), so a sampling rate of 0 never samples, 1 samples whenever
        // monitoring is enabled, and 0.25 samples about one session in four.
        return config.isPerformanceMonitoringEnabled() && Math.random() < config.getSessionsSamplingRate();
    }

    public PerfSession toProto() {
        PerfSession.Builder builder = PerfSession.newBuilder().setSessionId(sessionId);
        if (gaugesEnabled) {
            builder.addSessionVerbosity(SessionVerbosity.GAUGES_AND_SYSTEM_EVENTS);
        }
        return builder.build();
    }

    public boolean isExpired() {
        // true once the session has run longer than the configured number of minutes.
        return TimeUnit.MICROSECONDS.toMinutes(sessionInfo.getDurationMicros()) >
                ConfigResolver.getInstance().getSessionsMaxDurationMinutes();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as string, byte, Timer; the Parcel constructor reads them back in exactly this
        // order, so reordering either side corrupts the session.
        dest.writeString(this.sessionId);
        dest.writeByte((byte) (this.gaugesEnabled ? 1 : 0));
        dest.writeParcelable(this.sessionInfo, 0);
    }

    /**
     * The Timer taken from the clock here is the session start that isExpired measures its
     * duration from.
     */
    public LanmeTro(String sessionId, Clock sessionInfoBuilder) {
        this.sessionId = sessionId;
        this.sessionInfo = sessionInfoBuilder.getTime();
    }

    private LanmeTro(Parcel in) {
        this.sessionId = in.readString();
        this.gaugesEnabled = in.readByte() != 0;
        this.sessionInfo = in.readParcelable(Timer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Timer getSessionInfo() {
        return sessionInfo;
    }

    public boolean isGaugesEnabled() {
        return gaugesEnabled;
    }

    /**
     * Returns the same flag as isGaugesEnabled.
     */
    public boolean isGaugesCollected() {
        return gaugesEnabled;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setGaugesEnabled(boolean gaugesEnabled) {
        this.gaugesEnabled = gaugesEnabled;
    }
}
