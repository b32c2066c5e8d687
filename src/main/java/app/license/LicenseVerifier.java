package app.license;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public class LicenseVerifier {

    /**
     * Generate a {@link PublicKey} instance from a string containing the
     * Base64-encoded public key.
     *
     * @param base64PublicKey {@link String} containing the Base64-encoded public key
     * @throws IOException               if the key specification is invalid
     */
    public static PublicKey decodePublicKey(String base64PublicKey) throws IOException {
        PublicKey publicKey;

        try {
            // Input that is not Base64 makes Base64.decode throw IllegalArgumentException, which
            // is not caught here and reaches the caller.
            byte[] decodedKey = Base64.decode(base64PublicKey, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            // RSA is a required JCA algorithm, so its absence is treated as unrecoverable and
            // rethrown unchecked.
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            // Only the exception text goes into the message; the original cause is not chained.
            throw new IOException("Invalid key specification: " + e);
        }
        return publicKey;
    }


    /**
     * Verifies that the signature matches the computed signature on the data.
     * Returns true if the data is correctly signed.
     *
     * @param key          public key
     * @param signedData   signed data
     * @param signatureStr Base64-encoded signature
     * @return true if the data and signature match
     */
    public static boolean verifySignature(PublicKey key, String signedData, String signatureStr) {
        byte[] signature;
        // A signature that is not valid Base64 counts as a failed check, not an error.
        try {
            signature = Base64.decode(signatureStr, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return false;
        }


        Signature signatureAlgorithm;
        boolean verified;

        try {
            // The algorithm must match the one used to sign the data, or every check fails.
            signatureAlgorithm = Signature.getInstance("SHA1withRSA");
            signatureAlgorithm.initVerify(key);
            // Bytes come from the platform default charset, so signer and verifier must encode the
            // text the same way.
            signatureAlgorithm.update(signedData.getBytes());
            verified = signatureAlgorithm.verify(signature);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeyException e) {
            verified = false;
        } catch (SignatureException e) {
            verified = false;
        }

        if (!verified) {
            return false;

        } else {
            return true;


        }


    }

    public static boolean verifyLicense(String key, String signedData, String signatureStr) throws IOException {

        // Blank data, key or signature returns false before any decoding, so no key is parsed for
        // empty input.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(key) || TextUtils.isEmpty(signatureStr)) {
            return false;
        }

        // A key that decodes but is not a valid X.509 RSA key throws IOException here rather than
        // returning false.
        PublicKey publicKey = decodePublicKey(key);
        return verifySignature(publicKey, signedData, signatureStr);

    }

}
