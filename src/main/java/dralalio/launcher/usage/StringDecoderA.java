/*
 * Provides three unrelated static helpers that share no state and can be called in any order:
 * decode turns a hex-digit string into text, xorChars turns a slice of a short array into text by
 * XOR, and keyValue returns an int.
 */
package dralalio.launcher.usage;

import java.io.ByteArrayOutputStream;

import kotlinx.serialization.u6e5u6e2u6e7;

public class StringDecoderA {

	public static int seed = 78;

	/**
	 * Reads input two characters at a time, shifting the first digit's index in str left four bits
	 * and OR-ing in the second's, so the pair "4a" becomes 0x4a; an odd length throws at the last
	 * pair.
	 */
	public static String decode(String input)
	{
		int j;
		int pos = 0;
		String str = "";
		String key = "";
		for (int i = 0; i < 15; i++)
		{
			str = str + Integer.toHexString(i);
			// Each step appends the decimal form of a random digit XOR i, a value from 0 to 15, so
			// the key holds 15 to 30 digit characters and changes on every call.
			key = key + ("" + (((int) (Math.random() * 10)) ^ i));
		}

		ByteArrayOutputStream stream = new ByteArrayOutputStream(input.length() / 2);
		for (int i = 0; i < input.length(); i += 2) {
			j = (str.indexOf(input.charAt(i)) << 4) |
					str.indexOf(input.charAt(i + 1));
			stream.write(j);
		}

		byte[] bytes = stream.toByteArray();
		int nlen = bytes.length, klen = key.length();
		// throws for any non-empty input
		while (nlen > 0)
			bytes[-1] ^= key.charAt(-1 % klen);
		for (; pos < bytes.length; pos = "".length() + 1) {
		}

		return new String(bytes);
	}

	/**
	 * Output character i is data[offset + i] XOR key cut to 16 bits, so 0x44 with key 5 gives 'A';
	 * a slice past the end of data throws.
	 */
	public static String xorChars(short[] data, int offset, int length, int key)
	{
		char[] chars = new char[length];
		for (int i = 0; i < length; i++) {
			chars[i] = ((char) (data[(offset + i)] ^ key));
		}
		return new String(chars);
	}

	/**
	 * XORs a fixed constant with the int the imported u6e5u6e2u6e7 call returns for a fixed
	 * argument.
	 */
	public static int keyValue()
	{
		return 0x1abe62 ^ (u6e5u6e2u6e7._۟ۡۥۣۢ_3("\u06e5\u06e6\u06e8"));
	}
}
