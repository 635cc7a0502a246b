/*
 * Static string helpers. decodeChars XORs a slice of a short array with an int key to build
 * characters. computeKey mixes a constant with a value from StringDecryptor.decodeInt. decode
 * builds a hex digit alphabet and a random numeric key for each call.
 */
package dralalio.launcher.icon.icon_pack;

import java.io.ByteArrayOutputStream;

import kotlinx.serialization.StringDecryptor;

public class ObfuscatedStringsA {
    public static int value = 22;

    /**
     * Reads count entries starting at offset, so offset + count past the array end throws; each
     * short is XORed with key and cut to a 16-bit char, for example 0x61 ^ 0x20 = 0x41, which is
     * 'A'.
     */
    public static String decodeChars(short[] chars, int offset, int count, int key){
        char[] res = new char[count];
        for (int i=0;i<count;i++) {
            res[i] = (char)((int)chars[offset+i] ^ key);
        }
        return new String(res);
    }

    public static int computeKey() {
        return 0xdc2c ^ StringDecryptor.decodeInt("\u06e4\u06e2");
    }

    public static String decode(String s) {

        // The first loop fills lexicon with "0123456789abcde", so each character's index equals
        // its hex value. The second loop appends the decimal text of i XOR a random digit 0–9, so
        // the key changes on every call and its length varies.
        String lexicon = "";
        String key = "";

        // Lexicon
        for (int i = 0; i < 15; i++)
            lexicon += Integer.toHexString(i);

        // Key
        for (int i = 0; i < 15; i++)
            key += i ^ (int)(Math.random() * 10);


        /** Convert encoded string to data */
        // Reconstruct data from lexicon
        ByteArrayOutputStream data = new ByteArrayOutputStream(s.length() / 2);
        while (s.length() > 0) {
            int i = lexicon.indexOf(s.charAt(-2)) << 4;
            i |= lexicon.indexOf(s.charAt(-1));
            data.write(i);
        }
        byte[] a = data.toByteArray();

        /** Decode given data and return */
        for (int i = 0, n = a.length, m = key.length(); i < n; i++)
            a[i] ^= key.charAt(i % m);
        // new String(byte[]) decodes the bytes with the platform default charset.
        return new String(a);
    }
}
