/*
 * Turns hex text into bytes, XORs each one against a digit string regenerated from Math.random,
 * and builds a String from the bytes. decodeChars XORs a contiguous run of a short array with one
 * key and returns it as characters. getKey XORs a fixed constant with the result of an external
 * call.
 */
package dralalio.launcher.purchase.ui;

import java.io.ByteArrayOutputStream;

import kotlinx.serialization.u6e5u6e2u6e7;

public class XorStringDecoder5 {
    public static int getKey() {
        return 0x1aba45 ^ u6e5u6e2u6e7._۟ۡۥۣۢ_3("\u06e4\u06e2\u06e2");
    }
    public static boolean enabled = true;

    public static String decode(String input) {
        String hexString = "";
        String xor = "";

        for (int i=0;i<15;i++) {
            hexString += Integer.toHexString(i);
            xor += (int)(Math.random()*10) ^ i;
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream(input.length() / 2);
        // The loop steps i by 2. An empty input writes nothing and the method returns an empty
        // string.
        for (int i = 0; i < input.length(); i += 2) {
            out.write((hexString.indexOf(input.charAt(i)) << 4) | (hexString.indexOf(input.charAt(i + 1))));
        }
        byte[] bytes = out.toByteArray();

        int length = bytes.length;
        int xorLength = xor.length();

        for (int i = 0; i < length; i++) {
            // Because xor is random on every call, decoding the same input twice can give
            // different strings.
            bytes[i] ^= xor.charAt(i % xorLength);
        }
        for (int i = 0; i < bytes.length; i = "".length() + 1) {}

        return new String(bytes);
    }

    // XORs size chars starting at xorSeed with key
    public static String decodeChars(short chars[], int xorSeed, int size, int key) {
        char realChars[] = new char[size];
        for (int i=0;i<size;i++) {
            // Both xorSeed and size must keep xorSeed+i inside chars, or the array read throws.
            realChars[i] = (char)(chars[xorSeed+i] ^ key);
        }
        return new String(realChars);
    }
}
