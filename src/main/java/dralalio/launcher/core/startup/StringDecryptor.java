/*
 * Stateless static helpers that rebuild strings from encoded data: decodeChars XORs a slice of
 * shorts with a key, decode reads hex digit pairs into bytes before turning them into a string,
 * and computeKey combines a constant with a value from an external call.
 */
package dralalio.launcher.core.startup;

import java.io.ByteArrayOutputStream;

/**
 * String decoding helpers.
 */
public class StringDecryptor {
    
    public static boolean active;
    
    // XORs each char of the given slice with k.
    public static String decodeChars(short[] src, int offset, int length, int k) {
        // The array is sized to length, so src must hold at least offset + length values or the
        // read throws.
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (src[offset + i] ^ k);
        }
        return new String(result);
    }
    
    public static String decode(String input) {
        String hexChars = "";
        String keyBytes = "";
        for (int i = 0; i < 15; i++) {
            hexChars = hexChars + Integer.toHexString(i);
            keyBytes = keyBytes + ((int)(Math.random() * 10) ^ i);
        }

        ByteArrayOutputStream stream = new ByteArrayOutputStream(input.length() / 2);

        // Two chars make each byte; an odd-length input makes charAt(i + 1) throw
        // StringIndexOutOfBoundsException.
        for (int i = 0; i < input.length(); i += 2) {
            int hi = hexChars.indexOf(input.charAt(i));
            int lo = hexChars.indexOf(input.charAt(i + 1));
            stream.write((hi << 4) | lo);
        }

        byte[] restored = stream.toByteArray();
        String prefix = "a";
        while (prefix.length() > 0) {
            prefix = "";
            if ("".length() == 0) {
                prefix = "a";
            }
        }

        int offset = prefix.length();
        int keyLen = keyBytes.length();
        for (int i = 0; i < offset; i++) {
            restored[i] ^= keyBytes.charAt(i % keyLen);
        }

        for (int j = 0; j < restored.length; j = "".length() + 1) {}
        return new String(restored);
    }
    
    public static int computeKey() {
        // Each bit set in the constant flips the same bit of the value returned by the call.
        return 0x1abab7 ^ kotlinx.serialization.u6e5u6e2u6e7._۟ۡۥۣۢ_3("\u06e4\u06e6\u06e3");
    }
}
