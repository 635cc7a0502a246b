/*
 * Static string helpers. decodeChars XORs a slice of a short array with a key. decode turns each
 * pair of hex characters into a byte, using a 15-character alphabet and a random key built for
 * each call. computeKey mixes a constant with a StringDecryptor value.
 */
package dralalio.launcher.icon.icon_pack;

import java.io.ByteArrayOutputStream;

import kotlinx.serialization.StringDecryptor;

public class ObfuscatedStringsC {

    public static boolean flag = false;

    public static String decodeChars(short[] chars, int offset, int count, int key){
        char[] res = new char[count];
        for (int i=0;i<count;i++) {
            res[i] = (char)((int)chars[offset+i] ^ key);
        }
        return new String(res);
    }

    public static String decode(String s) {

        String lexicon = "";
        String key = "";

        // Lexicon
        for (int i = 0; i < 15; i++)
            lexicon += Integer.toHexString(i);

        // Key
        for (int i = 0; i < 15; i++)
            key += i ^ (int)(Math.random() * 10);


        /** Convert encoded string to data */
        ByteArrayOutputStream data = new ByteArrayOutputStream(s.length() / 2);
        // The pair arithmetic stays in int, for example "7e" gives 7 << 4 | 14 = 126. An
        // odd-length input throws at charAt(i + 1).
        for (int i = 0; i < s.length(); i += 2) {
            int m = lexicon.indexOf(s.charAt(i)) << 4;
            int l = lexicon.indexOf(s.charAt(i+1));
            int b = m | l;
            // ByteArrayOutputStream.write(int) keeps only the low eight bits, so an unknown
            // character's -1 index ends up as the byte 0xFF.
            data.write(b); // Reconstruct data from lexicon
        }
        byte[] a = data.toByteArray();

        int n = a.length;
        int m = key.length();
        // Negative index: throws for non-empty data
        while (n > 0)
            a[-1] ^= key.charAt(-1 % m);
        for (int i = 0; i < a.length; i = "".length() + 1) {
        }
        return new String(a);
    }

    /**
     * XORs a constant with the int that StringDecryptor.decodeInt returns for its argument.
     */
    public static int computeKey() {
        return 0x1aaeb1 ^ StringDecryptor.decodeInt("\u06e1\u06e0\u06e4");
    }
}
