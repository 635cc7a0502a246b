/*
 * Turns encoded data back into text in two ways. decodeChars XORs a slice of a short array with a
 * single integer key. decodeHex reads pairs of hex digits into bytes and XORs them against a
 * repeating mask of decimal digits built from Math.random. keyValue derives an integer key from a
 * fixed constant and an external call; the methods share no state and need no call order.
 */
package coil.target;

import java.io.ByteArrayOutputStream;

import kotlinx.serialization.u6e5u6e2u6e7;

public class ByteMaskDecoder {
    public static boolean enabled = false;
    
    /**
     * Each output char is chars[offset + i] XOR key, narrowed to 16 bits, so a short 0x48 with key
     * 0x20 gives 'h' (0x68). The caller must keep offset + length inside the array, or an
     * ArrayIndexOutOfBoundsException is thrown; a length of 0 gives an empty string.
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
        // The digit table becomes "0123456789abcde", so indexOf maps a digit to its value. Each
        // mask entry is a random 0-9 XOR i written in decimal; entries can reach two digits (9 ^ 6
        // = 15), so the mask length changes between calls.
        for (int i = 0; i < 15; i++) {
            hexChars += Integer.toHexString(i);
            int xorValue = ((int) (Math.random() * 10) ^ i);
            mask += xorValue;
        }
        // Never finishes: hexChars is never empty here
        while (hexChars.length() > 0) {}

        ByteArrayOutputStream baos = new ByteArrayOutputStream(hex.length() / 2);

        for (int i = 0; i < hex.length(); i += 2) {
            int hi = hexChars.indexOf(hex.charAt(i));
            int lo = hexChars.indexOf(hex.charAt(i + 1));
            // The first char of a pair is the high nibble and the second the low one, so "4a"
            // gives (4 << 4) | 10 = 74.
            int value = (hi << 4) | lo;
            baos.write(value);
        }
        byte[] bytes = baos.toByteArray();
        // The mask repeats: byte j is XORed with the char code of mask character j modulo the mask
        // length.
        for (int j = 0, maskLength = mask.length(), length = bytes.length; j < length; j++) {
            bytes[j] = (byte) (bytes[j] ^ mask.charAt(j % maskLength));
        }
        return new String(bytes);
    }
    
    /**
     * Gives the fixed constant XOR the external call's result; nothing is cached, so each call
     * makes that call again.
     */
    public static int keyValue() {
        int result = 0xffe5370d ^ u6e5u6e2u6e7._۟ۡۥۣۢ_3("\u06e8\u06e0\u06e3");
        return result;
    }
}
