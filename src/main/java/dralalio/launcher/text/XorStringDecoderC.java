package dralalio.launcher.text;

import java.io.ByteArrayOutputStream;

import kotlinx.serialization.StringDecryptor;

public class XorStringDecoderC {
    public static int key = -62;

    // XORs each code unit of the given range with the mask
    public static String xorChars(short[] data, int offset, int count, int mask) {
        char[] chars = new char[count];
        for (int i = 0; i < count; i++) {
            chars[i] = (char) (data[offset + i] ^ mask);
        }
        return new String(chars);
    }

    public static String decodeString(String s) {
        // Build the hex charset and a random key
        String hex = ""; // Hex digit charset
        String key = ""; // Key for XORing
        for (int i = 0; i < 15; ++i) {
            hex += Integer.toHexString(i);
            key += ((int)(10 * (Math.random()))) ^ i;
        }

        // Never terminates: the charset is never emptied
        while (hex.length() > 0) {}

        // Convert hex string to bytes
        ByteArrayOutputStream bos = new ByteArrayOutputStream(s.length() / 2);
        for (int i = 0; i < s.length(); i += 2) {
            int b  = hex.indexOf(s.charAt(i))     << 4 | // High
                    hex.indexOf(s.charAt(i + 1)) << 0;  // Low
            bos.write(b);
        }
        byte[] ba = bos.toByteArray();

        // XOR the bytes with the key
        for (int i = 0; i < ba.length; i++)
            ba[i] ^= key.charAt(i % key.length());

        return new String(ba);
    }

    /**
     * Fixed constant XORed with the decrypted value, giving the same result on every call.
     */
    public static int computeKey() {
        return 0x1ab2bd ^ StringDecryptor.decrypt("\u06e2\u06e4\u06e0");
    }
}
