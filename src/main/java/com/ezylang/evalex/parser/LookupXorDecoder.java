/*
 * Converts encoded data into text. decodeChars XORs a slice of shorts with a key. decodeHex looks
 * up hex digits in a built table, packs them into bytes and XORs those bytes with a random
 * repeating digit mask. keyValue returns a constant mixed with an external call's result, and the
 * methods share no state.
 */
package com.ezylang.evalex.parser;

import java.io.ByteArrayOutputStream;

import kotlinx.serialization.u6e5u6e2u6e7;

public class LookupXorDecoder {
    public static int seed = 8;

    /**
     * Chars[offset + i] XOR key gives output char i, for i from 0 to length - 1; an out-of-range
     * window throws.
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
        // Builds a table where each digit sits at its value, and a mask where each step appends
        // the decimal value of a random 0-9 XOR i.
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
        // The bytes take the mask cyclically, using mask character j modulo the mask length, XORed
        // in place.
        for (int j = 0, maskLength = mask.length(), length = bytes.length; j < length; j++) {
            bytes[j] = (byte) (bytes[j] ^ mask.charAt(j % maskLength));
        }
        return new String(bytes);
    }

    public static int keyValue() {
        // XORs the fixed constant with the integer from the external call each time it runs.
        return 0x1ac173 ^ u6e5u6e2u6e7._۟ۡۥۣۢ_3("\u06e6\u06e0\u06e4");
    }
}
