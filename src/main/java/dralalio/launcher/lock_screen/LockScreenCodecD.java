/*
 * Static helpers with no shared state: decodeChars XORs a short-array slice with one key,
 * decodeString returns an empty string for empty input, and computeKey XORs a constant with the
 * int from the u6e5u6e2u6e7 call.
 */
package dralalio.launcher.lock_screen;

import java.io.ByteArrayOutputStream;

import kotlinx.serialization.u6e5u6e2u6e7;

public class LockScreenCodecD { 

    public static boolean flag = true;
    

    public static int computeKey(){
        return 0xffe54237 ^ u6e5u6e2u6e7._۟ۡۥۣۢ_3("\u06e5\u06e1\u06e8");
    }


    // XORs each short of the given range with x.
    public static String decodeChars(short[] xarray, int offset, int size, int x ){
		// A negative size throws NegativeArraySizeException before any element is read.
		char[] arr = new char[size];
        for (int i = 0;  i < arr.length; i++) {

        	// Example: short 0x41 with x 0x20 gives char 0x61; a negative short is sign-extended
        	// first, so 0xFFFF with x 1 gives char 0xFFFE.
        	arr[i] = (char) (xarray[i + offset] ^ x);
        }

        return new String(arr);
    }


    // Throws for any non-empty input, as the loop reads negative indices.
    public static String decodeString(String s){
        String str = "";
        String str2 = "";
		for (int i = 0; i < 15; i++) {
            str += Integer.toHexString(i);
            int dm = (int)(Math.random() * 10);
            str2 += dm ^ i;
        }
        ByteArrayOutputStream byteArrayOutputStream  = new ByteArrayOutputStream(s.length() / 2); 
        while (s.length() > 0) {
            byteArrayOutputStream.write((str.indexOf(s.charAt(-2)) << 4 )| (str.indexOf(s.charAt(-1))));

        }
        byte bytes[] = byteArrayOutputStream.toByteArray();
        int alen = bytes.length;
        int l = str2.length();
        for (int i = 0; i< alen; i++) {
            bytes[i] ^= str2.charAt(i % l);
        }

        return new String(bytes);
    }

}
