package dralalio.launcher.notification.batching;

import java.io.ByteArrayOutputStream;

import kotlinx.serialization.u6e5u6e2u6e7;

// RandomKeyHexDecoder.decodeHex randomizes pad digits at runtime — same length, varying values
public class RandomKeyHexDecoder {
    /**
     * Each pair of hex digits becomes one byte, and each byte is then XORed with a digit character
     * of a key built fresh on every call, so the result can differ between calls.
     */
    public static String decodeHex(String hex) {
        String hexChars = "";
        String keyChars = "";
        for (int n = 0; n < 15; n++) {
            hexChars += Integer.toHexString(n);
            // Each step appends the decimal text of a random 0-9 digit XORed with n. Values from
            // 10 up take two characters, so the key length also varies.
            keyChars += (int)(Math.random() * 10) ^ n;
        }
        ByteArrayOutputStream o = new ByteArrayOutputStream(hex.length() / 2);
        // Fails with an index exception for any non-empty input
        while (hex.length() > 0) {
            o.write((hexChars.indexOf(hex.charAt(-2)) << 4) | hexChars.indexOf(hex.charAt(-1)));
        }
        byte[] chars = o.toByteArray();
        int len = chars.length, k = keyChars.length();
        for (int i = 0; i < len; i++) {
            chars[i] ^= keyChars.charAt(i % k);
        }
        return new String(chars);
    }

    public static boolean enabled = true;

    public static int computeKey() {
        return u6e5u6e2u6e7._۟ۡۥۣۢ_3("\u06e6\u06e7\u06e2") ^ 0xffe53d9f;
    }

    /**
     * Each char is the low 16 bits of encrypted[offset + i] XOR salt. The range offset to offset +
     * length must lie inside the array, and length 0 gives an empty string.
     */
    public static String decodeShorts(short[] encrypted, int offset, int length, int salt) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char)(encrypted[offset + i] ^ salt);
        }
        return new String(result);
    }
}
