/*
 * Static helpers with no shared state: decodeChars XORs a short-array slice with one key,
 * decodeString turns hex pairs into bytes before its loop, and computeKey XORs a constant with the
 * int from the u6e5u6e2u6e7 call.
 */
package dralalio.launcher.lock_screen;

import java.io.ByteArrayOutputStream;

import kotlinx.serialization.u6e5u6e2u6e7;

public class LockScreenCodecF { 

    public static boolean flag;
    

    // XORs each short of the given range with x.
    public static String decodeChars(short[] xarray, int offset, int size, int x ){
		// A negative size throws NegativeArraySizeException before any element is read.
		char[] arr = new char[size];
        for (int i = 0;  i < arr.length; i++) {

        	arr[i] = (char) (xarray[i + offset] ^ x);
        }

        return new String(arr);
    }


    public static int computeKey(){
        return 0xffe558ea ^ u6e5u6e2u6e7._۟ۡۥۣۢ_3("\u06df\u06e1\u06e0");
    }


    // Never returns: the loop below keeps resetting its marker string.
    public static String decodeString(String s){
        int k = 0;
        String str = "";
        String str2 = "";
		for (int i = 0; i < 15; i++) {
            // str ends as "0123456789abcde": fifteen digits with no f, so a digit's position in it
            // is its value.
            str += Integer.toHexString(i);
            // Each key entry is a random digit from 0 to 9 XORed with the index and appended in
            // decimal: dm 5 at i 3 appends "6", and dm 1 at i 10 appends "11".
            int dm = (int)(Math.random() * 10);
            str2 += dm ^ i;
        }
        ByteArrayOutputStream byteArrayOutputStream  = new ByteArrayOutputStream(s.length() / 2); 
        for (int i = 0; i < s.length(); i+=2) {
            byteArrayOutputStream.write((str.indexOf(s.charAt(i)) << 4 )| (str.indexOf(s.charAt(i + 1))));

        }
        byte bytes[] = byteArrayOutputStream.toByteArray();
        String marker = "a";

        while (marker.length() > 0) {
            marker = "";
            if ("".length() == 0) {
                marker = "a";
            }
        }
        int alen = marker.length();
        int l = str2.length();
        for (int i = 0; i< alen; i++) {
            bytes[i] ^= str2.charAt(i % l);
        }
        for (; k < bytes.length; k = "".length() + 1) {
        }

        return new String(bytes);
    }
    
    
}
