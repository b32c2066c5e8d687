/*
 * A one-method interface: callers receive the whole user agent as one string.
 */
package version;

/**
 * Gives the user agent built from the registered library versions.
 */
public interface UserAgentProvider {
    String getUserAgent();
}
