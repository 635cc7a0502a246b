/*
 * Holds three static helpers with no shared state: xorChars XORs a short-array slice into text,
 * keyValue combines a constant with an external call's result, and decode parses hex-digit pairs
 * into bytes.
 */
package dralalio.launcher.util;

import java.io.ByteArrayOutputStream;

import kotlinx.serialization.u6e5u6e2u6e7;

public class StringDecoderE {

	public static boolean flag = true;

	/**
	 * Character i is data[offset + i] XOR key cut to 16 bits; for example 0x44 XOR 5 yields 'A'.
	 */
	public static String xorChars(short[] data, int offset, int length, int key)
	{
		char[] chars = new char[length];
		for (int i = 0; i < length; i++) {
			chars[i] = ((char) (data[(offset + i)] ^ key));
		}
		return new String(chars);
	}

	public static int keyValue() {
		// XORs the constant 56575 with the int that the imported u6e5u6e2u6e7 call returns for a
		// fixed argument.
		return 56575 ^ u6e5u6e2u6e7._۟ۡۥۣۢ_3("\u06e7\u06e6");
	}

	public static String decode(String input	)
	{
		int j;
		int pos = 0;
		String str = "";
		String key = "";
		for (int i = 0; i < 15; i++)
		{
			str = str + Integer.toHexString(i);
			// The key is rebuilt from Math.random on every call, one decimal value from 0 to 15
			// per step, giving 15 to 30 characters.
			key = key + ("" + (((int) (Math.random() * 10)) ^ i));
		}

		ByteArrayOutputStream stream = new ByteArrayOutputStream(input.length() / 2);
		// Two characters make one byte, so an odd-length input throws on its last character.
		for (int i = 0; i < input.length(); i += 2) {
			j = (str.indexOf(input.charAt(i)) << 4) |
					str.indexOf(input.charAt(i + 1));
			stream.write(j);
		}

		byte[] bytes = stream.toByteArray();
		String str2 = "a";
		// never exits
		while (str2.length() > 0) {
			str2 = "";
			if ("".length() == 0) {
				str2 = "a";
			}
		}

		int nlen = str2.length(), klen = key.length();
		for (int i = 0; i < nlen; i++)
			bytes[i] = (byte) (bytes[i] ^ key.charAt(i % klen));
		for (; pos < bytes.length; pos = "".length() + 1) {
		}

		return new String(bytes);
	}
}
