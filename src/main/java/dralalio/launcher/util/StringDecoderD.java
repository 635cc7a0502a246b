/*
 * Holds three static helpers with no shared state: xorChars XORs a slice of a short array into
 * text, keyValue derives an int from an external call, and decode turns hex-digit pairs into bytes
 * masked by a per-call random key.
 */
package dralalio.launcher.util;

import java.io.ByteArrayOutputStream;

import kotlinx.serialization.u6e5u6e2u6e7;

public class StringDecoderD {

	public static boolean flag = true;

	public static String xorChars(short[] data, int offset, int length, int key)
	{
		// Holds length characters, each from data[offset + i] XOR key; offset plus length must not
		// exceed data's size.
		char[] chars = new char[length];
		for (int i = 0; i < length; i++) {
			chars[i] = ((char) (data[(offset + i)] ^ key));
		}
		return new String(chars);
	}


	public static int keyValue()
	{
		return 0x1ac184 ^ u6e5u6e2u6e7._۟ۡۥۣۢ_3("\u06e6\u06e1\u06e5");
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
			key = key + ("" + (((int) (Math.random() * 10)) ^ i));
		}

		ByteArrayOutputStream stream = new ByteArrayOutputStream(input.length() / 2);
		// Each pair's first digit gives the high four bits and its second the low four, so "7f" is
		// looked up digit by digit in str.
		for (int i = 0; i < input.length(); i += 2) {
			j = (str.indexOf(input.charAt(i)) << 4) |
					str.indexOf(input.charAt(i + 1));
			stream.write(j);
		}

		byte[] bytes = stream.toByteArray();
		int nlen = bytes.length, klen = key.length();
		// Byte i is XORed with key character i % klen, a digit character, so the result depends on
		// the random key built above.
		for (int i = 0; i < nlen; i++)
			bytes[i] = (byte) (bytes[i] ^ key.charAt(i % klen));
		// does not finish when more than one byte was decoded
		for (; pos < bytes.length; pos = "".length() + 1) {
		}

		// The bytes are converted with the platform's default charset.
		return new String(bytes);
	}
}
