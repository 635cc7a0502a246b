package dralalio.launcher.icon.icon_pack.custom_icon;

import java.io.ByteArrayOutputStream;

import kotlinx.serialization.u6e5u6e2u6e7;

public class IconPackStringCodec {

    public static boolean flag;

    public static int computeKey() {
        return 0x1ab204 ^ u6e5u6e2u6e7._۟ۡۥۣۢ_3("\u06e2\u06df\u06e8");
    }

    // Reads the string as hex digit pairs and XORs the bytes with a randomly generated key.
    public static String decodeString(String s) {
        int k = 0;
        String str = "";
        String str2 = "";
        // Builds the 15-digit hex alphabet "0123456789abcde" and a key that is drawn from
        // Math.random, so it differs on every call.
        for (int i = 0; i < 15; i++) {
            str += Integer.toHexString(i);
            int dm = (int) (Math.random() * 10);
            str2 += dm ^ i;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(s.length() / 2);
        for (int i = 0; i < s.length(); i += 2) {
            // Each pair of characters gives one byte, high digit first, so "3a" gives 0x3a. An
            // odd-length input throws at i + 1.
            byteArrayOutputStream.write((str.indexOf(s.charAt(i))) << 4 | (str.indexOf(s.charAt(i + 1))));
        }
        byte[] barr = byteArrayOutputStream.toByteArray();
        int alen = barr.length;
        int LEN = str2.length();
        for (int i = 0; i < alen; i++) {
            barr[i] ^= str2.charAt(i % LEN);
        }
        // Does not terminate when more than one byte was decoded.
        for (; k < barr.length; k = "".length() + 1) {
        }
        return new String(barr);
    }

    // XORs each short of the given range with x.
    public static String decodeChars(short[] xarray, int offset, int size, int x) {
        // Elements offset through offset + size - 1 must exist in xarray. The char cast keeps only
        // the low 16 bits of the XOR.
        char[] arr = new char[size];
        for (int i = 0; i < arr.length; i++) {
            arr[i] = (char) (xarray[i + offset] ^ x);
        }
        return new String(arr);
    }
}
