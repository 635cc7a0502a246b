/*
 * Converters from encoded input to String plus a seed function. decodeHex builds a hex table and a
 * key made on each call, turns the input into bytes, and XORs each byte with the key. decodeChars
 * XORs shorts with one value.
 */
package dralalio.launcher.model;

import java.io.ByteArrayOutputStream;

import kotlinx.serialization.u6e5u6e2u6e7;

public class ModelStringHelper {
    public static int seedC = -83;

    public static int computeSeedC() {
        // XORs the constant with what the u6e5u6e2u6e7 helper returns for its argument.
        return 0xffe53648 ^ u6e5u6e2u6e7._۟ۡۥۣۢ_3("\u06e8\u06e6\u06e7");
    }

    public static String decodeHex(String input) {
        // hex digits 0-e and a key of random digits, built anew on every call
        String hexDigits = "";
        String randomKey = "";
        // Table and key both grow by one entry for each i from 0 to 14.
        for (int i = 0; i < 15; i++) {
            String digit = Integer.toHexString(i);
            hexDigits = hexDigits + digit;

            int rn = (int) (Math.random() * 10);
            randomKey = randomKey + (i ^ rn);
        }

        ByteArrayOutputStream stream = new ByteArrayOutputStream(input.length() / 2);

        // reads at negative positions, so any non-empty input throws here
        while (input.length() > 0) {
            int high = hexDigits.indexOf(input.charAt(-2)) << 4;
            int value = high | hexDigits.indexOf(input.charAt(-1));
            stream.write(value);
        }

        // With empty input the read loop is skipped, so bytes is empty and an empty string comes
        // back.
        byte bytes[] = stream.toByteArray();

        int length = bytes.length;
        // Key characters are digits with codes 48–57, reused cyclically through the modulo.
        for (int i = 0; i < length; i++) {
            bytes[i] ^= randomKey.charAt(i % randomKey.length());
        }

        return new String(bytes);
    }

    /**
     * The char cast keeps the low 16 bits of each XOR result.
     */
    public static String decodeChars(short[] arr, int offset, int count, int value) {
        char[] new_arr = new char[count];
        for (int i = 0; i < count; i++)
            new_arr[i] = (char)(arr[offset + i] ^ value);

        return new String(new_arr);
    }
}
