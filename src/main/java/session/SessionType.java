package session;

/**
 * The kind of a workout session, as SessionDetail holds it; nothing reads a value of it yet.
 */
public class SessionType {
}
