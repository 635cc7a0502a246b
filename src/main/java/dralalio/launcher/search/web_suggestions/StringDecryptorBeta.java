/*
 * Converts encoded data to strings. decodeChars XORs each 16-bit value of a slice with a key.
 * decryptString hex-decodes its argument and also builds a per-call random digit string.
 * computeKey combines a constant with a helper's value.
 */
package dralalio.launcher.search.web_suggestions;

import java.io.ByteArrayOutputStream;

import kotlinx.serialization.u6e5u6e2u6e7;

public class StringDecryptorBeta {
    public static int seed = -96;

    // XORs each char of the slice with the key.
    public static String decodeChars(short[] data, int offset, int length, int key) {
        // Throws ArrayIndexOutOfBoundsException if offset + length exceeds data. Only the low 16
        // bits of each XOR survive the char cast.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int computeKey() {
        return 0x1ab6a2 ^ u6e5u6e2u6e7._۟ۡۥۣۢ_3("\u06e3\u06e4\u06e5");
    }

    public static String decryptString(String str) {
        int i = 0;
        String hexDigits = "";
        String noise = "";
        // hexDigits becomes the digits for 0 through 14. The noise gains one or two decimal digits
        // per step, for example 7 ^ 2 appends "5".
        for (int j = 0; j < 15; j++) {
            hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(j)).toString();
            noise = new StringBuffer().append(noise).append((int) (Math.random() * 10) ^ j).toString();
        }
        // Hex-decodes the input into bytes.
        ByteArrayOutputStream out = new ByteArrayOutputStream(str.length() / 2);
        for (int j = 0; j < str.length(); j += 2) {
            // The first char gives the high nibble and the second the low, so "1b" yields 16 | 11
            // = 27. An odd length throws.
            out.write(hexDigits.indexOf(str.charAt(j)) << 4 | hexDigits.indexOf(str.charAt(j + 1)));
        }
        byte[] bytes = out.toByteArray();
        String marker = "a";
        while (marker.length() > 0) {
            marker = "";
            if ("".length() == 0) {
                marker = "a";
            }
        }
        int length = marker.length();
        int noiseLength = noise.length();
        for (int j = 0; j < length; j++) {
            bytes[j] ^= noise.charAt(j % noiseLength);
        }
        for (; i < bytes.length; i = "".length() + 1) {}
        return new String(bytes);
    }
}
