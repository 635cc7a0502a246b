/*
 * Turns encoded data into strings. decodeChars XORs a slice of 16-bit values with an int key.
 * decryptString hex-decodes its input and builds a random digit string on each call. computeKey
 * XORs a constant with a helper's result.
 */
package dralalio.launcher.search.web_suggestions;

import java.io.ByteArrayOutputStream;

import kotlinx.serialization.u6e5u6e2u6e7;

public class StringDecryptorAlpha {
    public static boolean enabled = true;

    // XORs each char of the slice with the key.
    public static String decodeChars(short[] data, int offset, int length, int key) {
        // offset + length must lie within data, or ArrayIndexOutOfBoundsException is thrown. For
        // example, 0x41 ^ 1 gives 0x40.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int computeKey() {
        return 0x1abe60 ^ u6e5u6e2u6e7._۟ۡۥۣۢ_3("\u06e5\u06e4\u06df");
    }

    public static String decryptString(String str) {
        int i = 0;
        String hexDigits = "";
        String noise = "";
        // Builds a 15-entry digit table for values 0 to 14. Each step appends (random 0–9) XOR j
        // in decimal, so 3 ^ 12 appends "15".
        for (int j = 0; j < 15; j++) {
            hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(j)).toString();
            noise = new StringBuffer().append(noise).append((int) (Math.random() * 10) ^ j).toString();
        }
        // Hex-decodes the input into bytes.
        ByteArrayOutputStream out = new ByteArrayOutputStream(str.length() / 2);
        for (int j = 0; j < str.length(); j += 2) {
            // Two chars make one byte, so '3','a' gives 3 << 4 | 10 = 58. An odd-length input
            // throws at charAt(j + 1).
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
