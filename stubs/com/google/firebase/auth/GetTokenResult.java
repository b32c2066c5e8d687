// Stand-in for Firebase Auth's GetTokenResult (not served here): an ID token and its claims.
package com.google.firebase.auth;

import java.util.Map;

public class GetTokenResult {
    private final String token;
    private final Map<String, Object> claims;

    GetTokenResult(String token, Map<String, Object> claims) {
        this.token = token;
        this.claims = claims;
    }

    public String getToken() {
        return token;
    }

    public Map<String, Object> getClaims() {
        return claims;
    }

    /** In seconds since the epoch. */
    public long getExpirationTimestamp() {
        return ((Number) claims.get("exp")).longValue();
    }
}
