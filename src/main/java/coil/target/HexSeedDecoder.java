/*
 * Recovers text from encoded input. decodeChars XORs each short in a window of the array with one
 * key. decodeHex converts hex-digit pairs to bytes, then runs them through a mask step and further
 * loop steps before building a string. keyValue forms a key from a constant and an external call,
 * and no method depends on another's state.
 */
package coil.target;

import java.io.ByteArrayOutputStream;

import kotlinx.serialization.u6e5u6e2u6e7;

public class HexSeedDecoder {
    public static int seed = 95;

    /**
     * The window is chars[offset] to chars[offset + length - 1]; each element is XORed with key
     * and cast to char, so any bits above 16 are dropped.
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
        // indexOf on the table returns a digit's value, for example 'c' at index 12. The mask
        // holds random entries, so it is not the same from one call to the next.
        for (int i = 0; i < 15; i++) {
            hexChars += Integer.toHexString(i);
            int xorValue = ((int) (Math.random() * 10) ^ i);
            mask += xorValue;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream(hex.length() / 2);

        for (int i = 0; i < hex.length(); i += 2) {
            int hi = hexChars.indexOf(hex.charAt(i));
            int lo = hexChars.indexOf(hex.charAt(i + 1));
            // Shifting hi by four and ORing lo packs two digits into one value, so "2b" gives 32 +
            // 11 = 43; write keeps only the low 8 bits.
            int value = (hi << 4) | lo;
            baos.write(value);
        }
        byte[] bytes = baos.toByteArray();
        String filler = "a";
        // Never finishes: filler is always reset to "a"
        while(filler.length() > 0) {
            filler = "";
            if (filler.equals("")) {
                filler = "a";
            }
        }
        for (int j = 0, length = filler.length(), maskLength = mask.length(); j < length; j++) {
            bytes[j] = (byte) (bytes[j] ^ mask.charAt(j % maskLength));
        }
        // Spins forever once more than one byte was decoded
        for (int i = 0; i < bytes.length; i = "".length() + 1) {}
        // The string is built from the bytes with the platform default charset.
        return new String(bytes);
    }

    public static int keyValue() {
        // Combines a fixed constant by XOR with the integer returned by the external call.
        return 0xffe54931 ^ u6e5u6e2u6e7._۟ۡۥۣۢ_3("\u06e3\u06e4\u06df");
    }
}
