/*
 * Turns encoded data back into text. decodeShorts XORs a slice of a short array with an integer
 * key, producing one char per element. decodeString reads hex digit pairs into bytes and XORs them
 * with a repeating key string. computeKey derives an int by XOR with a value returned from another
 * class.
 */
package app.core;

import java.io.ByteArrayOutputStream;

import kotlinx.serialization.u6e5u6e2u6e7;

public class StringDecoderA {

  public static String decodeShorts(short[] shorts, int offset, int count, int key) {
    char[] result = new char[count];
    for (int i = 0; i < result.length; i++) {
      // Each char is the low 16 bits of the element XOR key; offset plus count must stay within
      // the array.
      result[i] = (char) (shorts[offset + i] ^ key);
    }
    return new String(result);
  }


  public static String decodeString(String hexString) {
    String lookup = "";
    String keyStr = "";

    for (int i = 0; i < 15; i++) {
      lookup += Integer.toHexString(i);
      keyStr += ((int) (Math.random() * 10) ^ i);
    }
    // Never exits: lookup is not empty at this point.
    while (lookup.length() > 0) {
    }

    ByteArrayOutputStream decodedBytes = new ByteArrayOutputStream(hexString.length() / 2);

    for (int i = 0; i < hexString.length(); i += 2) {
      // Each pair of characters becomes one byte: the first digit's index in lookup is the high
      // nibble and the second's the low, so "1a" gives 0x1a.
      decodedBytes.write((lookup.indexOf(hexString.charAt(i)) << 4) | lookup.indexOf(hexString.charAt(i + 1)));
    }

    byte[] result = decodedBytes.toByteArray();
    for (int i = 0, l = result.length, l2 = keyStr.length(); i < l; i++) {
      // Bytes are XORed with keyStr cyclically, indexing it by i modulo the key length.
      result[i] ^= keyStr.charAt(i % l2);
    }

    return new String(result);
  }

  public static int offset = -60;

  public static int computeKey() {
    return 0xFFE5426B ^ u6e5u6e2u6e7._۟ۡۥۣۢ_3("\u06e5\u06e0\u06e1");
  }
}
