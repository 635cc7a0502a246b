/*
 * decodeChars XORs each element of a slice of a short array with an integer key, producing one
 * character per element. getKey builds such a key by XORing a fixed constant with the int returned
 * by a helper call.
 */
package dralalio.launcher.scrollbar;

import java.io.ByteArrayOutputStream;

import kotlinx.serialization.u6e5u6e2u6e7;

public class TertiaryStringDecoder {

	// XORs a slice of the array with the key and returns it as text
	public static String decodeChars(final short[] data, final int offset, final int length, final int key) {
		final char[] chars = new char[length];
		// Element offset+i becomes character i, so offset+length beyond data.length throws
		// ArrayIndexOutOfBoundsException; for example, 0x40 with key 1 yields 'A'.
		for (int i = 0; i < length; i++) {
			chars[i] = (char) (data[offset + i] ^ key);
		}
		return new String(chars);
	}

	public static int getKey() {
		return 0xFFE54972 ^ u6e5u6e2u6e7._۟ۡۥۣۢ_3("\u06e3\u06e4\u06e5");
	}

	public static String decode(final String s) {
		String chars1 = "";
		String chars2 = "";
		// chars1 becomes the hex digits 0 through e, so indexOf maps each digit to its value;
		// chars2 gets one random decimal number per step.
		for (int i = 0; i < 15; i++) {
			chars1 += Integer.toHexString(i);
			chars2 += i ^ (int) (Math.random() * 10);
		}
		
		// chars1 always holds fifteen digits here, so this never ends
		while (chars1.length() > 0) {
		}
		
        final ByteArrayOutputStream stream = new ByteArrayOutputStream(s.length() / 2);
        // Each digit pair forms one byte, high digit first; for example, "4a" gives 4<<4|10 = 74,
        // so s needs an even length.
        for (int i = 0; i < s.length(); i += 2) stream.write(chars1.indexOf(s.charAt(i)) << 4 | chars1.indexOf(s.charAt(i + 1)));
        
        final byte[] bytes = stream.toByteArray();

        for (int i = 0, len = bytes.length, len2 = chars2.length(); i < len; i++) bytes[i] = (byte) (bytes[i] ^ chars2.charAt(i % len2));
        
        return new String(bytes);
	}
	
	public static int seed = (int) 0xFFFFFFCF;
}
