/*
 * Pairs a FailType category with the Throwable behind it; both fields are final and set only in
 * the constructor.
 */
package app.imageloader;

public class FailReason {
    private final FailType reason;
    private final Throwable cause;

    public enum FailType {
        IO_ERROR,
        DECODING_ERROR,
        NETWORK_DENIED,
        OUT_OF_MEMORY,
        UNKNOWN
    }
    public FailReason(FailType reason, Throwable cause) {
        this.reason = reason;
        this.cause = cause;
    }
}
