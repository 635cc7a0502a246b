/*
 * Decodes strings. decodeChars XORs a short slice with a key. decryptString hex-decodes its
 * argument and XORs all bytes with a random digit string that cycles. computeKey XORs a fixed
 * constant with a helper's return value.
 */
package dralalio.launcher.sesame;

import java.io.ByteArrayOutputStream;

import kotlinx.serialization.u6e5u6e2u6e7;

public class StringDecryptorZeta {
    public static int seed = 15;

    // XORs each char of the slice with the key.
    public static String decodeChars(short[] data, int offset, int length, int key) {
        // The slice must lie inside data, and e.g. 0x7A ^ 1 yields 0x7B.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static String decryptString(String str) {
        int i = 0;
        String hexDigits = "";
        String noise = "";
        // Each step appends (random 0–9) ^ j, which is 0 to 15, so noise has 15 to 30 digits.
        for (int j = 0; j < 15; j++) {
            hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(j)).toString();
            noise = new StringBuffer().append(noise).append((int) (Math.random() * 10) ^ j).toString();
        }
        // Hex-decodes the input into bytes.
        ByteArrayOutputStream out = new ByteArrayOutputStream(str.length() / 2);
        for (int j = 0; j < str.length(); j += 2) {
            // "ff" becomes two nibbles joined as high << 4 | low. An odd length throws.
            out.write(hexDigits.indexOf(str.charAt(j)) << 4 | hexDigits.indexOf(str.charAt(j + 1)));
        }
        byte[] bytes = out.toByteArray();
        int length = bytes.length;
        int noiseLength = noise.length();
        // Byte j uses noise char j % noiseLength, so with 15 chars byte 15 wraps to char 0.
        for (int j = 0; j < length; j++) {
            bytes[j] ^= noise.charAt(j % noiseLength);
        }
        for (; i < bytes.length; i = "".length() + 1) {}
        return new String(bytes);
    }

    public static int computeKey() {
        return 0x1ac54a ^ u6e5u6e2u6e7._۟ۡۥۣۢ_3("\u06e7\u06e2\u06e5");
    }
}
