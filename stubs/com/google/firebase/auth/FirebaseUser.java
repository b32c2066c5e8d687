// Stand-in for Firebase Auth's FirebaseUser (not served here): an anonymous user whose ID token is an
// unsigned JWT (header alg "none") carrying user_id, iat and exp, renewed when asked or expired.
package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class FirebaseUser {
    private static final long TOKEN_LIFETIME_SECONDS = 3600;

    private final String uid;
    private GetTokenResult token;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public synchronized Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        long now = System.currentTimeMillis() / 1000;
        // A token is renewed only once its exp has passed, unlike Firebase, which also renews one
        // due to expire within five minutes.
        if (forceRefresh || token == null || token.getExpirationTimestamp() <= now) {
            Map<String, Object> claims = new HashMap<>();
            claims.put("user_id", uid);
            claims.put("iat", now);
            claims.put("jti", java.util.UUID.randomUUID().toString()); // each token issued differs
            claims.put("exp", now + TOKEN_LIFETIME_SECONDS);
            token = new GetTokenResult(encode("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "."
                    + encode(new JSONObject(claims).toString()) + ".", claims);
        }
        return Tasks.forResult(token);
    }

    private static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
