package app.core;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import app.api.AccessTokenResponse;
import app.api.LoginRequest;
import app.api.LoginResponse;

import context.ContextHolder;

/**
 * Handles authentication and token management.
 *
 * - Refreshes the backend access token, or logs in anonymously when no refresh token exists.
 * - Caches Firebase ID tokens and refreshes them when they are about to expire.
 * - Registers the device with the backend when the Firebase token has no device claim.
 *
 * All operations are asynchronous.
 */
public class AuthManager {

    /**
     * Performs an anonymous login using a generated device identifier.
     *
     * A new device ID is created only once and stored locally.
     * The request carries a signature computed from the device ID.
     *
     * On success, the returned access and refresh tokens are saved,
     * and the access token is provided to the caller.
     */
    private static void loginAnonymously(ContextHolder contextHolder, TokenCallback callback) {

        // Retrieve existing device ID or generate a new one (persisted for future launches)
        String deviceId = getOrCreateDeviceId(contextHolder);

        // Prepare request body for anonymous authentication
        LoginRequest loginRequest = new LoginRequest();
        // The same persisted device ID is reused so the backend sees one identity per install.
        loginRequest.setDeviceId(deviceId);

        // Request signature
        String signature = computeSignature(deviceId);
        loginRequest.setSignature(signature);

        // Execute login call
        Call<LoginResponse> call =
                SevenMinutesApplication.getApiService()
                        .login(loginRequest.getDeviceId(), loginRequest.getSignature());

        call.enqueue(new Callback<LoginResponse>() {

            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {

                if (response.isSuccessful()) {
                    LoginResponse loginResponse = response.body();

                    if (loginResponse != null) {

                        // Format token as Bearer <token>
                        String accessToken = "Bearer " + loginResponse.getAccessToken();

                        // Persist tokens for future use
                        contextHolder.putString(PrefKeys.accessTokenKey, accessToken);
                        contextHolder.putString(PrefKeys.refreshTokenKey, loginResponse.getRefreshToken());

                        callback.onToken(accessToken);
                        return;
                    }
                }
                callback.onToken(null);
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // On network failure the callback receives null.
                Log.e("TestLogin", "Error something==>" + t.getMessage());
                callback.onToken(null);
            }
        });
    }

    /**
     * Ensures a valid access token is available.
     *
     * - If no refresh token exists → perform anonymous login.
     * - If refresh token exists → request a new access token.
     */
    public static void ensureToken(ContextHolder contextHolder, TokenCallback callback) {

        // A missing refresh token (first launch or cleared storage) is what triggers anonymous
        // login.
        String refreshToken = contextHolder.getString(PrefKeys.refreshTokenKey);

        if (refreshToken == null) {

            // No refresh token stored → anonymous login required
            loginAnonymously(contextHolder, callback);

        } else {

            // Refresh existing access token
            Call<AccessTokenResponse> call =
                    SevenMinutesApplication.getApiService().refreshAccessToken(refreshToken);

            call.enqueue(new Callback<AccessTokenResponse>() {

                @Override
                public void onResponse(Call<AccessTokenResponse> call,
                                       Response<AccessTokenResponse> response) {

                    if (response.isSuccessful()) {

                        AccessTokenResponse tokenResponse = response.body();

                        if (tokenResponse != null) {

                            String accessToken = "Bearer " + tokenResponse.getAccessToken();

                            // Save new access token
                            contextHolder.putString(PrefKeys.accessTokenKey, accessToken);

                            // The refresh token is kept as-is; only the access token is replaced.
                            callback.onToken(accessToken);

                        }

                    } else if (response.code() == 401) {

                        // Refresh token rejected → switch to anonymous login
                        loginAnonymously(contextHolder, callback);

                    } else if (response.code() == 403) {

                        // Forbidden → report "403" to the caller
                        callback.onToken("403");
                    } else {
                        callback.onToken(null);
                    }
                }

                // Transport failures and status codes other than 401 and 403 pass null to the
                // callback.
                @Override
                public void onFailure(Call<AccessTokenResponse> call, Throwable t) {
                    callback.onToken(null);
                }
            });
        }
    }

    /**
     * Retrieves a valid Firebase access token.
     *
     * The method returns a cached token if it is still valid for more than 60 seconds.
     * Otherwise, it requests a new token from Firebase.
     *
     * If the first request yields no token, one more request is made
     * and its result is passed straight to the caller.
     */
    public static void fetchAccessToken(ContextHolder contextHolder, TokenCallback callback) {

        // Current timestamp in seconds
        long currentTimeSeconds = System.currentTimeMillis() / 1000;

        // Retry counter
        final int[] retryCount = {0};

        // Retrieve cached token expiration time (stored by previous successful request)
        long expirationTime =
                contextHolder.getLong(PrefKeys.firebaseExpirationTokenKey, 0L);

        // Retrieve cached Firebase token
        String idToken =
                contextHolder.getString(PrefKeys.firebaseAccessTokenKey);

        // If the cached token is still valid for more than 60 seconds,
        // it can be returned immediately without requesting a new one
        if (expirationTime - currentTimeSeconds > 60 && idToken != null) {

            // Return existing valid token
            callback.onToken(idToken);

        } else {

            // Token is expired or missing → request a fresh one from Firebase
            fetchFirebaseToken(contextHolder, token -> {

                // If token retrieval succeeded → return it
                if (token != null) {
                    // The retry counter can rise at most once here, because the retry passes the
                    // caller's callback directly, so only two attempts are made in total.
                    callback.onToken(token);
                } else {
                    if (retryCount[0] < 3) {
                        retryCount[0]++;

                        // Attempt again to fetch token
                        fetchFirebaseToken(contextHolder, callback);

                    } else {
                        callback.onToken(null);
                    }
                }
            });
        }
    }


    /**
     * Refreshes the Firebase token if it is close to expiration.
     */
    public static void refreshTokenIfExpiring(ContextHolder contextHolder, CompletionCallback callback) {

        // Expiration is stored in seconds, so the current time is converted to match.
        long currentTimeSeconds = System.currentTimeMillis() / 1000;

        long expirationTime =
                contextHolder.getLong(PrefKeys.firebaseExpirationTokenKey, 0L);

        // A 60 second margin refreshes tokens that would expire during an upcoming request; 0
        // (never stored) always refreshes.
        if ((expirationTime - currentTimeSeconds) > 60) {

            // Token still valid → nothing to do
            callback.onComplete();

        } else {

            // Token expiring → refresh using Firebase authentication tokens
            fetchFirebaseToken(contextHolder, token -> callback.onComplete());
        }
    }

    /**
     * Retrieves the device UUID or creates a new one if it does not exist.
     *
     * This identifier is generated only once and is reused
     * for all future authentication requests.
     */
    public static String getOrCreateDeviceId(ContextHolder contextHolder) {

        // Attempt to retrieve previously generated UUID
        String deviceId = contextHolder.getString(PrefKeys.uuidKey);

        // If UUID does not exist yet, generate a new one
        if (deviceId == null) {

            // Random version 4 UUID in the standard 36-character form with hyphens, which the
            // signature step depends on.
            deviceId = UUID.randomUUID().toString();

            // Persist the generated UUID to keep the same device identity across sessions
            contextHolder.putString(PrefKeys.uuidKey, deviceId);
        }

        // Return existing or newly created device identifier
        return deviceId;
    }

    /**
     * Computes the request signature from the device ID.
     */
    private static String computeSignature(String deviceId) {

        // Derives a key from the hyphen-replaced ID, then hashes the ID plus that key; the backend
        // must compute the same value.
        String secretKey = md5(deviceId.replace("-", "(.Y.)"));

        return md5(deviceId + secretKey);
    }

    /**
     * Calculates MD5 hash for the provided input string.
     */
    private static String md5(String input) {

        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");

            // Uses the platform default charset; ASCII-only IDs make this stable.
            digest.update(input.getBytes());

            byte[] messageDigest = digest.digest();

            StringBuilder hexString = new StringBuilder();

            for (byte aMessageDigest : messageDigest) {

                // Masks to an unsigned value so negative bytes don't print as ffffffxx.
                String h = Integer.toHexString(0xFF & aMessageDigest);

                // Pads single digits, e.g. 0x0a becomes "0a", giving 32 hex characters total.
                while (h.length() < 2) {
                    h = "0" + h;
                }

                hexString.append(h);
            }

            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {

            e.printStackTrace();

        }

        // Reached only if MD5 is unavailable; the signature is then the empty string.
        return "";
    }

    /**
     * Retrieves Firebase authentication token.
     *
     * If a Firebase session already exists, the current user is used.
     * Otherwise, anonymous Firebase sign-in is performed.
     *
     * If the token has no device_uuid claim, the device is registered
     * with the backend before the token is stored.
     */
    private static void fetchFirebaseToken(ContextHolder contextHolder, TokenCallback callback) {

        FirebaseAuth auth = FirebaseAuth.getInstance();

        FirebaseUser firebaseUser = auth.getCurrentUser();

        if (firebaseUser != null) {

            // Reuse existing authenticated user
            firebaseUser.getIdToken(true)
                    .addOnCompleteListener(task ->
                            onFirebaseTokenReady(contextHolder, callback, task)
                    );

        } else {

            // Create anonymous Firebase session
            auth.signInAnonymously()
                    .addOnCompleteListener(task ->
                            onFirebaseSignIn(contextHolder, callback, task)
                    );
        }
    }

    private static void onFirebaseTokenReady(ContextHolder contextHolder,
                                             TokenCallback callback,
                                             Task<GetTokenResult> task) {

        if (task.isSuccessful()) {

            String idToken =
                    task.getResult().getToken();

            long expirationSeconds =
                    task.getResult().getExpirationTimestamp();

            Object customClaim =
                    task.getResult().getClaims().get("device_uuid");

            String formattedToken =
                    "Bearer " + idToken;

            // A token without the device_uuid claim means this device is not yet linked; the token
            // is cached only after registration succeeds or returns 409.
            if (customClaim == null) {
                registerDevice(formattedToken, contextHolder, registered ->
                        storeAndReturnToken(contextHolder, formattedToken, expirationSeconds, callback, registered));
            } else {
                // Expiration from Firebase is in seconds, matching the checks above.
                saveToken(contextHolder, formattedToken, expirationSeconds);
                callback.onToken(formattedToken);
            }

        } else {
            callback.onToken(null);
        }
    }
    private static void storeAndReturnToken(ContextHolder contextHolder,
                                            String token,
                                            long expirationSeconds,
                                            TokenCallback callback,
                                            String registered) {
        // A null registered value means registration failed; otherwise the token stored is the
        // one captured before registration.
        if (registered == null) {
            callback.onToken(null);
            return;
        }
        saveToken(contextHolder, token, expirationSeconds);
        callback.onToken(token);
    }

    private static void onFirebaseSignIn(ContextHolder contextHolder,
                                         TokenCallback callback,
                                         Task<?> task) {

        if (task.isSuccessful()) {

            // After sign-in a current user exists, so the recursive call takes the getIdToken
            // branch.
            fetchFirebaseToken(contextHolder, callback);

        } else {
            callback.onToken(null);
        }
    }

    /**
     * Registers the device with backend after obtaining Firebase token.
     */
    private static void registerDevice(String bearerToken,
                                       ContextHolder contextHolder,
                                       TokenCallback callback) {

        String deviceId = getOrCreateDeviceId(contextHolder);

        LoginRequest request = new LoginRequest();

        request.setDeviceId(deviceId);

        request.setSignature(computeSignature(deviceId));

        Call<Object> call =
                SevenMinutesApplication.getApiService().registerDevice(bearerToken,
                        request.getDeviceId(),
                        request.getSignature());

        call.enqueue(new Callback<Object>() {

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {

                // 409 is treated like success so an already registered device still gets its
                // token.
                if (response.isSuccessful() ||
                        response.code() == 409) {

                    callback.onToken(bearerToken);

                } else {

                    callback.onToken(null);
                }
            }

            // Network failure here passes null to the callback, so the fetch still completes.
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                callback.onToken(null);
            }
        });
    }

    /**
     * Persists token and its expiration timestamp locally.
     */
    private static void saveToken(ContextHolder contextHolder,
                                  String token,
                                  long expiration) {

        contextHolder.putString(PrefKeys.firebaseAccessTokenKey, token);
        contextHolder.putLong(PrefKeys.firebaseExpirationTokenKey, expiration);
    }
}
