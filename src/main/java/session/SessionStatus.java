package session;

/**
 * The state of a workout session, as SessionRecord holds it; nothing reads a value of it yet.
 */
public class SessionStatus {
}
