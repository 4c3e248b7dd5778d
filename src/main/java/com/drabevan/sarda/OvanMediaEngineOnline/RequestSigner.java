/*
 * Builds signed tokens. sign puts an expiry and, when given, issued-at, activation and IP values
 * into a map, turns it into JSON with Gson, Base64-encodes and rewrites it, and prefixes it. It
 * then appends an HMAC digest of that prefixed text, computed by hmacBase64. The key and prefix
 * sit in static fields set by the constructor, so each new instance replaces them for every
 * caller. The static unscramble routine and its aliases apply a two-value alternating XOR to a
 * string.
 */
package com.drabevan.sarda.OvanMediaEngineOnline;

import android.util.Base64;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class RequestSigner {

    /**
     * Read by hmacBase64 to build the key, so a signer must be constructed before any signing;
     * while it is null, getBytes throws NullPointerException.
     */
    public static String secretKey;
    public static String prefix;
    private static final String ALGORITHM = "";

    public static String hmacBase64(String value) throws NoSuchAlgorithmException, InvalidKeyException {
        // Returns the Base64 text of the MAC over value's UTF-8 bytes, keyed by secretKey's UTF-8
        // bytes; DEFAULT encoding ends with a newline, which sign trims.
        SecretKeySpec secretKeySpec = new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), ALGORITHM);
        Mac mac = Mac.getInstance(ALGORITHM);
        mac.init(secretKeySpec);
        byte[] rawHmac = mac.doFinal(value.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(rawHmac, Base64.DEFAULT);
    }

    public String sign(long expireSeconds, long issuedAtSeconds, long activateSeconds, String ip) throws NoSuchAlgorithmException, SignatureException, InvalidKeyException {
        String expireKey = com.drabevan.sarda.media.PaddedCipher.decode("");
        Map<String, Object> map = new HashMap<>();
        map.put(expireKey, expireSeconds);
        // Zero or empty means absent: with issuedAtSeconds 0 and an empty ip, the map holds only
        // the expiry plus the activation time if that is nonzero.
        if (issuedAtSeconds != 0) {
            String issuedAtKey = com.drabevan.sarda.Models.MessageEnvelope.decode("");
            map.put(issuedAtKey, issuedAtSeconds);
        }
        if (activateSeconds != 0) {
            String activateKey = com.drabevan.sarda.media.PaddedCipher.decode("");
            map.put(activateKey, activateSeconds);
        }
        if (ip != null && !ip.isEmpty()) {
            String ipKey = com.drabevan.sarda.Models.MessageEnvelope.decode("");
            map.put(ipKey, ip);
        }
        Gson gson = new Gson();
        String json = gson.toJson(map);
        // trim drops the newline that DEFAULT encoding adds before the three replacements run; the
        // digest below goes through the same three replacements.
        String base64 =
                Base64
                        .encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT)
                        .trim()
                        .replaceAll(com.drabevan.sarda.media.PaddedCipher.decode(""), "")
                        .replace(com.drabevan.sarda.Models.MessageEnvelope.decode(""), com.drabevan.sarda.media.PaddedCipher.decode(""))
                        .replaceAll(com.drabevan.sarda.Models.MessageEnvelope.decode(""), com.drabevan.sarda.media.PaddedCipher.decode(""));
        String out = prefix + com.drabevan.sarda.Models.MessageEnvelope.decode("") + base64;
        // The MAC covers the prefix, separator and encoded payload exactly as they appear at the
        // start of the returned string, so changing any earlier step changes the digest.
        String digest =
                hmacBase64(out)
                        .trim()
                        .replaceAll(com.drabevan.sarda.media.PaddedCipher.decode(""), "")
                        .replace(com.drabevan.sarda.Models.MessageEnvelope.decode(""), com.drabevan.sarda.media.PaddedCipher.decode(""))
                        .replaceAll(com.drabevan.sarda.Models.MessageEnvelope.decode(""), com.drabevan.sarda.media.PaddedCipher.decode(""));
        out += com.drabevan.sarda.Models.MessageEnvelope.decode("") + digest;
        return out;
    }

    public RequestSigner(String prefix, String key) {
        this.prefix = prefix;
        secretKey = key;
    }

    /**
     * Works from the last index backwards in pairs, so the last character always gets 0x4c; for
     * length 3, indexes 2 and 0 get 0x4c and index 1 gets 0x2c, while for length 2, index 0 gets
     * 0x2c. An empty string skips the loop, and since XOR undoes itself, applying this twice
     * returns the input.
     */
    public static String unscramble(String str) {
        int length = str.length();
        char[] chars = new char[length];
        int i = length - 1;
        // XOR from the end, alternating 0x4c and 0x2c
        while (i >= 0) {
            int previous = i - 1;
            chars[i] = (char) (str.charAt(i) ^ 0x4c);
            // With an odd length the first character has no partner, so the loop ends here.
            if (previous < 0) {
                break;
            }
            i = previous - 1;
            chars[previous] = (char) (str.charAt(previous) ^ 0x2c);
        }
        return new String(chars);
    }

    /**
     * This method and the five after it each delegate unchanged to unscramble.
     */
    public static String decode(String value) {
        return unscramble(value);
    }

    public static String decodeString(String value) {
        return unscramble(value);
    }

    public static String decodeText(String value) {
        return unscramble(value);
    }

    public static String getDevOptionKey(String value) {
        return unscramble(value);
    }

    public static String getString(String value) {
        return unscramble(value);
    }

    public static String lookup(String value) {
        return unscramble(value);
    }
}
