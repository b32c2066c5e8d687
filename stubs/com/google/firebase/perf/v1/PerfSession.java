// Stand-in for Firebase Performance's v1.PerfSession proto message (not served here): a session id
// and its verbosity flags.
package com.google.firebase.perf.v1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PerfSession {
    private final String sessionId;
    private final List<SessionVerbosity> sessionVerbosity;

    private PerfSession(String sessionId, List<SessionVerbosity> sessionVerbosity) {
        this.sessionId = sessionId;
        this.sessionVerbosity = Collections.unmodifiableList(sessionVerbosity);
    }

    public String getSessionId() {
        return sessionId;
    }

    public List<SessionVerbosity> getSessionVerbosityList() {
        return sessionVerbosity;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String sessionId = "";
        private final List<SessionVerbosity> sessionVerbosity = new ArrayList<>();

        public Builder setSessionId(String sessionId) {
            // Takes null, where the protobuf builder throws NullPointerException.
            this.sessionId = sessionId;
            return this;
        }

        public Builder addSessionVerbosity(SessionVerbosity verbosity) {
            // Adds null too, where protobuf would throw.
            sessionVerbosity.add(verbosity);
            return this;
        }

        public PerfSession build() {
            return new PerfSession(sessionId, new ArrayList<>(sessionVerbosity));
        }
    }
}
