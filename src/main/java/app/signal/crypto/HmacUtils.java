/*
 * Computes HMAC-SHA1 over data with a byte or string key, and formats results as lowercase hex.
 */
package app.signal.crypto;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HmacSHA1 shortcut methods
 *
 */
public class HmacUtils {

    /**
     * hmac sha1
     * @param keyBytes  key bytes
     * @param dataBytes data bytes
     * @return authenticated data bytes
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeyException
     */
    public static byte[] hmacSha1(byte[] keyBytes, byte[] dataBytes) throws NoSuchAlgorithmException, InvalidKeyException {

        // The algorithm name given to SecretKeySpec is only a label, and Mac.init uses the key
        // bytes as given.
        SecretKeySpec signingKey = new SecretKeySpec(keyBytes, "RAW");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(signingKey);
        return mac.doFinal(dataBytes);

    }

    public static byte[] hmacSha1(String key, byte[] dataBytes) throws NoSuchAlgorithmException, InvalidKeyException {
        // String keys are encoded with the platform default charset, so a non-ASCII key can give
        // different bytes on platforms with other defaults.
        return hmacSha1(key.getBytes(), dataBytes);
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for(byte b: bytes) {
            // Each byte becomes exactly two lowercase digits, and negative bytes are shown
            // unsigned. For example, {0x0a, -1} gives "0aff".
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

}
