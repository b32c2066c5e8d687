/*
 * Carries the access_token JSON field that Gson fills when a token refresh reply is parsed.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

/**
 * The backend's answer to a token refresh: a new access token.
 */
public class AccessTokenResponse {

    @SerializedName("access_token") String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
