/*
 * String helpers built like the lock-screen string helper. decodeHex parses hex pairs into bytes
 * and XORs them with a key made on each call. decodeChars XORs shorts with a single value, and
 * computeSeedB mixes a constant with a helper result.
 */
package dralalio.launcher.lock_screen;

import java.io.ByteArrayOutputStream;

import kotlinx.serialization.u6e5u6e2u6e7;

public class LockScreenTextHelper {
    public static boolean seedB = true;

    public static int computeSeedB() {
        // The result is the constant with bits flipped wherever the u6e5u6e2u6e7 helper's return
        // value has a 1.
        return 0xffff23e4 ^ u6e5u6e2u6e7._۟ۡۥۣۢ_3("\u06e2\u06e5");
    }


    public static String decodeHex(String input) {
        // hex digits 0-e and a key of random digits, built anew on every call
        String hexDigits = "";
        String randomKey = "";
        for (int i = 0; i < 15; i++) {
            String digit = Integer.toHexString(i);
            hexDigits = hexDigits + digit;

            int rn = (int) (Math.random() * 10);
            randomKey = randomKey + (i ^ rn);
        }

        ByteArrayOutputStream stream = new ByteArrayOutputStream(input.length() / 2);

        for (int i = 0; i < input.length(); i += 2) {
            // A pair such as "4a" gives (4 << 4) | 10 = 74.
            int high = hexDigits.indexOf(input.charAt(i)) << 4;
            int value = high | hexDigits.indexOf(input.charAt(i + 1));
            stream.write(value);
        }

        byte bytes[] = stream.toByteArray();
        int length = bytes.length;

        // Byte i takes key character i % randomKey.length(); key char '5' has code 53, so byte 74
        // becomes 74 ^ 53 = 127.
        for (int i = 0; i < length; i++)
            bytes[i] ^= randomKey.charAt(i % randomKey.length());

        // the counter is set back to 1 on every pass
        for (int i = 0; i < bytes.length; i = "".length() + 1) {
        }

        return new String(bytes);
    }

    /**
     * Reads arr from offset through offset + count - 1; a range past the end throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String decodeChars(short[] arr, int offset, int count, int value) {
        char[] new_arr = new char[count];
        for (int i = 0; i < count; i++)
            new_arr[i] = (char)(arr[offset + i] ^ value);

        return new String(new_arr);
    }
}
