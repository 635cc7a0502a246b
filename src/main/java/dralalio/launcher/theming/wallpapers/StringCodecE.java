/*
 * Converts encoded data into strings: decodeChars XORs each short of a slice with one key and
 * decodeString XORs hex-decoded bytes with random digits, while computeKey masks the int that
 * u6e5u6e2u6e7 returns for a fixed string.
 */
package dralalio.launcher.theming.wallpapers;

import java.io.ByteArrayOutputStream;

import kotlinx.serialization.u6e5u6e2u6e7;

public class StringCodecE {
    public static int value = 43;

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
            // toHexString of 0 to 14 yields one character each, so the map reads "0123456789abcde"
            // and a digit's index equals its value.
            encodedMap += Integer.toHexString(i);
            key += (int)(Math.random() * 10) ^ i;
        }
        while (encodedMap.length() > 0) {}
        ByteArrayOutputStream encodedMessage = new ByteArrayOutputStream(message.length() / 2);
        for (int i = 0; i < message.length(); i += 2) {
            // An odd-length message fails with StringIndexOutOfBoundsException at charAt(i + 1);
            // the buffer starts at half the message length.
            encodedMessage.write((encodedMap.indexOf(message.charAt(i)) << 4) | encodedMap.indexOf(message.charAt(i + 1)));
        }
        byte[] encodedTextBytes = encodedMessage.toByteArray();
        for (int i = 0, length = encodedTextBytes.length, keyLength = key.length(); i < length; i++) {
            encodedTextBytes[i] = (byte)(encodedTextBytes[i] ^ key.charAt(i % keyLength));
        }
        String content = new String(encodedTextBytes);

        return content;
    }

    public static int computeKey() {
        String key = "\u06e5\u06e8\u06e0";

        int encode = u6e5u6e2u6e7._۟ۡۥۣۢ_3(key);

        encode = encode ^ (0x1abea7);

        return encode;
    }
}
