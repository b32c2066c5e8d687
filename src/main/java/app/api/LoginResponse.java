/*
 * Maps a login reply's access_token and refresh_token JSON keys onto two fields through Gson; a
 * getter returns null when its key was absent.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

/**
 * The backend's answer to a login: a short-lived access token and the refresh token that renews it.
 */
public class LoginResponse {

    @SerializedName("access_token") String accessToken;
    @SerializedName("refresh_token") String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
