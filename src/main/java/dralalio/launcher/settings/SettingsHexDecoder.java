/*
 * Turns encoded input back into strings in two ways: decodeShorts XORs a slice of a short array
 * with one mask, and decode parses a hex string into bytes and XORs them with a digit string. key
 * XORs a fixed constant with the int that a static method of u6e5u6e2u6e7 returns for a three-char
 * argument.
 */
package dralalio.launcher.settings;

import java.io.ByteArrayOutputStream;

import kotlinx.serialization.u6e5u6e2u6e7;

public class SettingsHexDecoder {
    public static int key(){
        return 0xffe5361d ^ u6e5u6e2u6e7._۟ۡۥۣۢ_3("\u06e8\u06e7\u06e6");
    }
    
    public static boolean flag;

    public static String decodeShorts(short[] vals, int offset, int length, int mask) {
        char[] c=new char[length];
        for (int i=0;i<length;i++) {
            c[i]=(char) (vals[i+offset]^mask);
        }
        return new String(c);
    }

    public static String decode(String str){
        String hexChars = "";
        String digits = "";
        // hexChars collects Integer.toHexString of 0 through 14, so the index of a char in it
        // equals that char's nibble value.
        for(int i = 0; i < 15; i++) {
            hexChars += Integer.toHexString(i);
            digits += i ^ (int)(Math.random() * 10);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(str.length() / 2);
        for (int i = 0; i < str.length(); i += 2) {
            // Each pair of chars becomes one byte, with the first char as the high nibble and the
            // second as the low, so "4a" gives 4<<4|10 = 74; an odd-length str makes charAt(i + 1)
            // throw.
            bytes.write(hexChars.indexOf(str.charAt(i)) << 4 | hexChars.indexOf(str.charAt(i + 1)));
        }
        byte[] out = bytes.toByteArray();
        String pad = "a";
        // never ends: pad is set back to "a" on every pass
        while (pad.length() > 0) {
            pad = "";
            if ("".length() == 0) {
                pad = "a";
            }
        }
        for(int i = 0, ii = pad.length(), jj = digits.length(); i < ii; i++) {
            out[i] ^= digits.charAt(i % jj);
        }
        // stops only when out has fewer than two bytes
        for (int i = 0; i < out.length; i = "".length() + 1) {}
        return new String(out);
    }
}
