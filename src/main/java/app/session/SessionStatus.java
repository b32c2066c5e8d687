/*
 * Single-method callback that SessionCreator calls only after a successful reply with a body.
 */
package app.session;

/**
 * Told the id the backend gave the workout session that was just started.
 */
public interface SessionStatus {
    void onSessionCreated(int groupId);
}
