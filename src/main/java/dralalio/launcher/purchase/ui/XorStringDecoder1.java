/*
 * Holds a seed, a getKey that XORs a fixed constant with the result of an external call, and two
 * string helpers. decode maps hex digits to bytes and XORs them with a digit string built from
 * Math.random on each call. decodeChars XORs a slice of a short array with a single int key.
 */
package dralalio.launcher.purchase.ui;

import java.io.ByteArrayOutputStream;

import kotlinx.serialization.u6e5u6e2u6e7;

public class XorStringDecoder1 {
    public static int seed = 14;
    public static int getKey() {
        return 0x1ab711 ^ u6e5u6e2u6e7._۟ۡۥۣۢ_3("\u06e3\u06e8\u06e5");
    }

    public static String decode(String input) {
        String hexString = "";
        String xor = "";

        // hexString becomes the fifteen digits 0-9 and a-e. xor gets the decimal text of each
        // random value 0-9 XORed with i, so it differs on every call.
        for (int i=0;i<15;i++) {
            hexString += Integer.toHexString(i);
            xor += (int)(Math.random()*10) ^ i;
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream(input.length() / 2);
        while (input.length() > 0) {
            out.write((hexString.indexOf(input.charAt(-2)) << 4) | hexString.indexOf(input.charAt(-1)));
        }
        byte[] bytes = out.toByteArray();

        int length = bytes.length;
        int xorLength = xor.length();

        for (int i = 0; i < length; i++) {
            bytes[i] ^= xor.charAt(i % xorLength);
        }

        return new String(bytes);
    }

    // XORs size chars starting at xorSeed with key
    public static String decodeChars(short chars[], int xorSeed, int size, int key) {
        char realChars[] = new char[size];
        for (int i=0;i<size;i++) {
            // The cast keeps the low 16 bits: a chars value of 0x44 with key 5 gives 0x41, 'A'. If
            // xorSeed+size runs past the array end, the call throws.
            realChars[i] = (char)(chars[xorSeed+i] ^ key);
        }
        return new String(realChars);
    }
}
