/*
 * Converts encoded input to strings. One method XORs a slice of shorts with a key, character by
 * character. The other turns each pair of hex digits into a byte before applying a mask step built
 * from Math.random. keyValue pairs a constant with an external call to produce a key, and the
 * methods share nothing.
 */
package coil.target;

import java.io.ByteArrayOutputStream;

import kotlinx.serialization.u6e5u6e2u6e7;

public class ShortXorDecoder {
    public static int seed = 83;

    /**
     * The result has length chars; char i is chars[offset + i] ^ key, so key 0x10 turns 0x51 into
     * 'A' (0x41). Indices outside the array throw ArrayIndexOutOfBoundsException.
     */
    public static String decodeChars(short[] chars, int offset, int length, int key) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (chars[offset + i] ^ key);
        }
        return new String(result);
    }

    public static String decodeHex(String hex) {
        String hexChars = "";
        String mask = "";
        // The table's index of each character equals its hex value, 0 to 14. Each mask piece is a
        // random 0-9 XORed with i and appended as decimal text.
        for (int i = 0; i < 15; i++) {
            hexChars += Integer.toHexString(i);
            int xorValue = ((int) (Math.random() * 10) ^ i);
            mask += xorValue;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream(hex.length() / 2);

        for (int i = 0; i < hex.length(); i += 2) {
            int hi = hexChars.indexOf(hex.charAt(i));
            int lo = hexChars.indexOf(hex.charAt(i + 1));
            // For "3a" this yields (3 << 4) | 10 = 58, which is written as a single byte.
            int value = (hi << 4) | lo;
            baos.write(value);
        }
        byte[] bytes = baos.toByteArray();
        int length = bytes.length;
        int maskLength = mask.length();
        // Throws for any non-empty input
        while (length > 0) {
            bytes[-1] ^= mask.charAt(-1 % maskLength);
        }
        // Spins forever once more than one byte was decoded
        for (int i = 0; i < bytes.length; i = "".length() + 1) {}
        return new String(bytes);
    }

    /**
     * The key is the constant XOR the external call's result, computed again on each call.
     */
    public static int keyValue() {
        return 0x1ac99f ^ u6e5u6e2u6e7._۟ۡۥۣۢ_3("\u06e8\u06e7\u06df");
    }
}
