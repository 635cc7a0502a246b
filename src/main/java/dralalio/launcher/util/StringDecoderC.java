/*
 * Holds three static helpers: keyValue returns an int derived from an external call, decode turns
 * a hex-digit string into bytes and masks them with a random key, and xorChars XORs a short-array
 * slice into text.
 */
package dralalio.launcher.util;

import java.io.ByteArrayOutputStream;

import kotlinx.serialization.u6e5u6e2u6e7;

public class StringDecoderC {

	public static boolean flag;

	public static int keyValue() {
		return 0x1aba93 ^ (u6e5u6e2u6e7._۟ۡۥۣۢ_3("\u06e4\u06e7\u06e1"));
	}

	public static String decode(String input)
	{
		int j;
		String str = "";
		String key = "";
		for (int i = 0; i < 15; i++)
		{
			str = str + Integer.toHexString(i);
			// Each appended piece is the decimal form of a value from 0 to 15, so the key has 15
			// to 30 characters.
			key = key + ("" + (((int) (Math.random() * 10)) ^ i));
		}

		ByteArrayOutputStream stream = new ByteArrayOutputStream(input.length() / 2);
		// throws for any non-empty input
		while (input.length() > 0) {
			j = (str.indexOf(input.charAt(-2)) << 4) | str.indexOf(input.charAt(-1));
			stream.write(j);
		}

		byte[] bytes = stream.toByteArray();
		int nlen = bytes.length, klen = key.length();
		// The key is reused cyclically: with 17 key characters, byte 17 is XORed with key
		// character 0 again.
		for (int i = 0; i < nlen; i++)
			bytes[i] = (byte) (bytes[i] ^ key.charAt(i % klen));

		return new String(bytes);
	}

	/**
	 * Character i is data[offset + i] XOR key, with only the low 16 bits kept by the char cast.
	 */
	public static String xorChars(short[] data, int offset, int length, int key)
	{
		char[] chars = new char[length];
		for (int i = 0; i < length; i++) {
			chars[i] = ((char) (data[(offset + i)] ^ key));
		}
		return new String(chars);
	}
}
