package app.core;

/**
 * Simple callback interface used to pass
 * the access token back to the caller once it's ready.
 */
public interface TokenCallback {

    /**
     * Called when the authentication process finishes.
     *
     * @param token The access token, possibly formatted as "Bearer <token>";
     *              null or "403" when no token could be obtained.
     */
    void onToken(String token);
}
