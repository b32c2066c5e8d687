/*
 * Plain holder for the two values a login sends, the device id and its signature, with a getter
 * and setter for each; it has no other logic.
 */
package app.api;

/**
 * The device's anonymous credentials: its install id and the signature computed from it.
 */
public class LoginRequest {

    private String deviceId;
    private String signature;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
