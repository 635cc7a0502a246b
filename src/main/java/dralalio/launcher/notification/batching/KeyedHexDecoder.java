package dralalio.launcher.notification.batching;

import java.io.ByteArrayOutputStream;

import kotlinx.serialization.u6e5u6e2u6e7;

public class KeyedHexDecoder {
    /**
     * Reads the input as hex pairs and XORs each byte with a random digit key, so the output is
     * not repeatable between calls.
     */
    public static String decodeHex(String hex) {
        // Built at runtime
        String hexChars = "";
        String keyChars = "";
        for (int n = 0; n < 15; n++) {
            hexChars += Integer.toHexString(n);
            // Key entries are decimal strings of a random digit XOR n, taking one or two
            // characters each.
            keyChars += (int)(Math.random() * 10) ^ n;
        }

        ByteArrayOutputStream o = new ByteArrayOutputStream(hex.length() / 2);
        for (int n = 0; n < hex.length(); n+=2) {
            // An odd-length input throws here. 'f' and uppercase digits are not in hexChars and
            // give -1.
            o.write((hexChars.indexOf(hex.charAt(n)) << 4) | hexChars.indexOf(hex.charAt(n + 1)));
        }
        byte[] chars = o.toByteArray();
        int len = chars.length, k = keyChars.length();
        for (int i = 0; i < len; i++) {
            chars[i] ^= keyChars.charAt(i % k);
        }
        // Never ends once the result has two or more bytes
        for (int i = 0; i < chars.length; i = "".length() + 1) { }
        return new String(chars);
    }

    public static int seed = -39;

    public static int computeKey() {
        return u6e5u6e2u6e7._۟ۡۥۣۢ_3("\u06e0\u06e8\u06e3") ^ 0xffe55479;
    }

    /**
     * result[i] = encrypted[offset + i] ^ salt, truncated to 16 bits. A negative length throws on
     * array creation.
     */
    public static String decodeShorts(short[] encrypted, int offset, int length, int salt) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char)(encrypted[offset + i] ^ salt);
        }
        return new String(result);
    }
}
