/*
 * Recovers text in two ways. A window of shorts is XORed with a key, one char at a time. A hex
 * string is split into digit pairs, each packed into one byte and then XORed with a repeating mask
 * of random decimal digits. keyValue mixes a constant with an external call's result, and no state
 * passes between the methods.
 */
package com.ezylang.evalex.parser;

import java.io.ByteArrayOutputStream;

import kotlinx.serialization.u6e5u6e2u6e7;

public class PayloadXorDecoder {
    public static boolean enabled = true;

    /**
     * Builds a char array of size length, filling it with chars[offset + i] ^ key; key 0x0 returns
     * the input values unchanged.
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
        // The digit table maps characters to positions 0-14. Each mask entry is a random digit XOR
        // i written as text, so the mask is between 15 and 21 characters long.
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
            // Combines the high and low nibble into one byte value; "7e" gives 112 + 14 = 126.
            int value = (hi << 4) | lo;
            baos.write(value);
        }
        byte[] bytes = baos.toByteArray();
        // XORs byte j with mask character j % maskLength, so the mask repeats for long inputs.
        for (int j = 0, length = bytes.length, maskLength = mask.length(); j < length; j++) {
            bytes[j] = (byte) (bytes[j] ^ mask.charAt(j % maskLength));
        }
        return new String(bytes);
    }

    public static int keyValue() {
        // Returns the constant XOR what the external call gives for its argument.
        return 0x1ab9d8 ^ u6e5u6e2u6e7._۟ۡۥۣۢ_3("\u06e4\u06df\u06e4");
    }
}
