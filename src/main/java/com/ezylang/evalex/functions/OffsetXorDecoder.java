/*
 * Rebuilds strings from encoded forms. A short array window is XORed with one key. A hex string is
 * read in digit pairs into bytes, which then pass a mask step and a further loop before the string
 * is made. keyValue forms an int from a constant and an external call, and nothing is shared
 * between the methods.
 */
package com.ezylang.evalex.functions;

import java.io.ByteArrayOutputStream;

import kotlinx.serialization.u6e5u6e2u6e7;

public class OffsetXorDecoder {
    public static int seed = -55;

    /**
     * Each of the length output chars is the matching short from offset onward XOR key; for
     * example 0x7A ^ 0x1A gives 0x60.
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
        // The table has 15 digit characters placed at their own values. The mask appends the
        // decimal text of a random 0-9 XOR i, so a single entry can take two characters.
        for (int i = 0; i < 15; i++) {
            hexChars += Integer.toHexString(i);
            int xorValue = ((int) (Math.random() * 10) ^ i);
            mask += xorValue;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream(hex.length() / 2);

        for (int i = 0; i < hex.length(); i += 2) {
            int hi = hexChars.indexOf(hex.charAt(i));
            int lo = hexChars.indexOf(hex.charAt(i + 1));
            // The high digit is shifted left four bits and ORed with the low one, so "5c" gives 80
            // + 12 = 92.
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

    public static int keyValue() {
        // Returns the constant XOR the external call's result, without caching it.
        return 0x1ab242 ^ u6e5u6e2u6e7._۟ۡۥۣۢ_3("\u06e2\u06e0\u06e3");
    }
}
