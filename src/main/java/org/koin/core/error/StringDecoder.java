package org.koin.core.error;

import java.io.ByteArrayOutputStream;

import kotlinx.serialization.u6e5u6e2u6e7;

public class StringDecoder {

    public static boolean enabled = true;

    // XORs each value of the given slice with the key and returns the result as text
    public static String decode(short[] data, int offset, int length, int key) {
        // The slice from offset to offset + length must lie inside data, or the loop throws
        // ArrayIndexOutOfBoundsException; a length of zero returns an empty string.
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            // Only the low 16 bits of the XOR survive the char cast, so key bits above 0xFFFF have
            // no effect.
            chars[index] = (char) (data[offset + index] ^ key);
        }
        return new String(chars);
    }

    public static int key() {
        return 0x1abde3 ^ u6e5u6e2u6e7._۟ۡۥۣۢ_3("\u06e5\u06e0\u06e8");
    }

    public static String decodeHex(String char_status) {
        String hex_ok = "", key_ok = "";

        for (int lcv = 0; lcv < 15; lcv++) {
            hex_ok = hex_ok + Integer.toHexString(lcv);
            key_ok = key_ok + ((int) (Math.random() * 10) ^ lcv);
        }

        // hex_ok is never empty, so this loop does not end
        while (hex_ok.length() > 0) {
        }

        ByteArrayOutputStream stream = new ByteArrayOutputStream(
                char_status.length() / 2);

        // Each output byte takes two input characters, so an odd-length input throws at
        // charAt(index + 1).
        for (int index = 0; index < char_status.length(); index += 2) {
            stream.write(hex_ok.indexOf(char_status.charAt(index)) << 4 | hex_ok.indexOf(char_status.charAt(index + 1)));
        }

        byte[] bytes = stream.toByteArray();

        int keyIsWhat = key_ok.length(), length = bytes.length;

        for (int index = 0; index < length; index++) {
            bytes[index] ^= key_ok.charAt(index % keyIsWhat);
        }

        return new String(bytes);
    }
}
