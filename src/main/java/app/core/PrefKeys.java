/*
 * Holds the string keys under which tokens, the device UUID and other values are stored, plus one
 * mutable boolean flag that starts true.
 */
package app.core;

public class PrefKeys {

    public static boolean enabledFlag = true;
    public static String stackHistoryKey = "STACK_HISTORY";
    public static String accessTokenKey = "ACCESS_TOKEN";
    public static String firebaseAccessTokenKey = "ACCESS_TOKEN_FIREBASE";
    public static String firebaseExpirationTokenKey = "EXPIRATION_TOKEN_FIREBASE";
    public static String refreshTokenKey = "REFRESH_TOKEN";
    public static String uuidKey = "UUID";
    public static String emailAuthorizationKey = "EMAIL_AUTHORIZATION";
}
