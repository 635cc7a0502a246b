/*
 * Holds three static helpers with no shared state: decode turns a hex-digit string into text,
 * xorChars turns a slice of a short array into text by XOR, and keyValue returns an int.
 */
package dralalio.launcher.util;

import java.io.ByteArrayOutputStream;

import kotlinx.serialization.u6e5u6e2u6e7;

public class StringDecoderB {

	public static boolean flag;

	public static String xorChars(short[] data, int offset, int length, int key)
	{
		char[] chars = new char[length];
		for (int i = 0; i < length; i++) {
			chars[i] = ((char) (data[(offset + i)] ^ key));
		}
		return new String(chars);
	}

	public static String decode(String input)
	{
		int j;
		int pos = 0;
		String str = "";
		String key = "";
		for (int i = 0; i < 15; i++)
		{
			str = str + Integer.toHexString(i);
			// The digit appended each time is random digit XOR i, which can be 10 to 15, so the
			// key is 15 to 30 characters long and differs on every call.
			key = key + ("" + (((int) (Math.random() * 10)) ^ i));
		}

		ByteArrayOutputStream stream = new ByteArrayOutputStream(input.length() / 2);
		// Pairs like "1c" become (1 << 4) | 12 = 28; input must have an even length or the last
		// pair throws.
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
	 * Combines a fixed constant by XOR with the int the imported u6e5u6e2u6e7 call returns for a
	 * fixed argument.
	 */
	public static int keyValue() {

		return 0x1aa783 ^ (u6e5u6e2u6e7._۟ۡۥۣۢ_3("\u06df\u06e4\u06e2"));
	}
}
