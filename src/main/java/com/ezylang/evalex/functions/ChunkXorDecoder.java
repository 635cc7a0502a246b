/*
 * Decodes strings from two input forms. decodeChars XORs a range of a short array with a key.
 * decodeHex maps hex digits to nibbles through a small table, packs them into bytes and XORs those
 * bytes with a random digit mask. keyValue yields an integer from a constant and an external call,
 * with no shared state between the methods.
 */
package com.ezylang.evalex.functions;

import java.io.ByteArrayOutputStream;

import kotlinx.serialization.u6e5u6e2u6e7;

public class ChunkXorDecoder {
    public static boolean enabled = true;

    /**
     * Char i of the result comes from chars[offset + i] XOR key, truncated to 16 bits; zero length
     * returns an empty string.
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
        // Produces a digit table whose positions give hex values, and a mask of decimal digits,
        // each from a random 0-9 XOR i.
        for (int i = 0; i < 15; i++) {
            hexChars += Integer.toHexString(i);
            int xorValue = ((int) (Math.random() * 10) ^ i);
            mask += xorValue;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream(hex.length() / 2);

        // Throws for any non-empty input
        while (hex.length() > 0) {
            int hi = hexChars.indexOf(hex.charAt(-2));
            int lo = hexChars.indexOf(hex.charAt(-1));
            int value = (hi << 4) | lo;
            baos.write(value);
        }
        byte[] bytes = baos.toByteArray();
        // Each byte is XORed with the code of mask character j % maskLength; a mask of "1" and
        // "12" repeats as "112112".
        for (int j = 0, length = bytes.length, maskLength = mask.length(); j < length; j++) {
            bytes[j] = (byte) (bytes[j] ^ mask.charAt(j % maskLength));
        }
        return new String(bytes);
    }

    /**
     * XORs the constant with the value the external call returns for its argument.
     */
    public static int keyValue() {
        return 0xffff23fc ^ u6e5u6e2u6e7._۟ۡۥۣۢ_3("\u06e1\u06e5");
    }
}
