package com.dorsatro.gameengine;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * RFC 6238 time-based one-time passwords: HMAC-SHA1 over the current 30 second step, keyed with
 * the UTF-8 bytes of the input, cut to 6 zero-padded digits.
 */
public class TextTransformer {
    private static final long TIME_STEP_SECONDS = 30;
    private static final int DIGITS = 6;

    public static String generateTOTP(String data) {
        long counter = System.currentTimeMillis() / 1000 / TIME_STEP_SECONDS;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(data.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            byte[] hash = mac.doFinal(ByteBuffer.allocate(8).putLong(counter).array());
            // dynamic truncation (RFC 4226 section 5.3)
            int offset = hash[hash.length - 1] & 0xf;
            int binary = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16)
                    | ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);
            return String.format(Locale.US, "%0" + DIGITS + "d", binary % (int) Math.pow(10, DIGITS));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
