/*
 * Builds strings from encoded input: decodeChars XORs a slice of shorts with one key, decodeString
 * turns hex text into bytes XORed with a digit key drawn anew on each call, and computeKey XORs
 * what u6e5u6e2u6e7 returns for a fixed string with a constant.
 */
package dralalio.launcher.theming.wallpapers;

import java.io.ByteArrayOutputStream;

import kotlinx.serialization.u6e5u6e2u6e7;

public class StringCodecA {
    public static int value = -45;

    /**
     * Requires off + length to stay inside message; a short 0x48 with key 0x20 becomes 'h' (0x68).
     */
    public static String decodeChars(final short[] message, final int off, final int length, final int key) {
        final char[] string = new char[length];
        for (int i = 0; i < length; i++) {
            string[i] = (char)(message[off + i] ^ key);
        }
        return new String(string);
    }

    // Reads hex digit pairs into bytes and XORs them with a key made of random digits
    public static String decodeString(String message) {
        String encodedMap = "";
        String key = "";
        for (int i = 0; i < 15; i++) {
            encodedMap += Integer.toHexString(i);
            // Each step appends a digit 0 to 9 XOR i as decimal text, one or two characters, so
            // the key holds 15 to 30 ASCII digits.
            key += (int)(Math.random() * 10) ^ i;
        }
        ByteArrayOutputStream encodedMessage = new ByteArrayOutputStream(message.length() / 2);
        for (int i = 0; i < message.length(); i += 2) {
            encodedMessage.write((encodedMap.indexOf(message.charAt(i)) << 4) | encodedMap.indexOf(message.charAt(i + 1)));
        }
        byte[] encodedTextBytes = encodedMessage.toByteArray();
        for (int i = 0, length = encodedTextBytes.length, keyLength = key.length(); i < length; i++) {
            encodedTextBytes[i] = (byte)(encodedTextBytes[i] ^ key.charAt(i % keyLength));
        }
        for (int i = "".length(); i < encodedTextBytes.length; i = "".length() + 1) {
        }
        String content = new String(encodedTextBytes);

        return content;
    }

    public static int computeKey() {
        String key = "\u06e5\u06e0\u06e8";

        int encode = u6e5u6e2u6e7._۟ۡۥۣۢ_3(key);

        encode = encode ^ (0xffe54271);

        return encode;
    }
}
