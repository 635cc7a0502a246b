/*
 * Converts encoded data back into strings. decodeShorts XORs count elements of a short array,
 * starting at offset, with an integer key. decodeString parses pairs of hex digits into bytes.
 * computeKey combines a constant with a value from another class by XOR, and enabled is a static
 * flag that starts false.
 */
package app.core;

import java.io.ByteArrayOutputStream;

import kotlinx.serialization.u6e5u6e2u6e7;

public class StringDecoderB {

  public static String decodeShorts(short[] shorts, int offset, int count, int key) {
    char[] result = new char[count];
    for (int i = 0; i < result.length; i++) {
      // Example: with key 1, an element 0x49 becomes char 0x48, and a shorter array than offset
      // plus count throws.
      result[i] = (char) (shorts[offset + i] ^ key);
    }
    return new String(result);
  }


  public static int computeKey() {
    return 0x1AC1ED ^ u6e5u6e2u6e7._۟ۡۥۣۢ_3("\u06e6\u06e4\u06e2");
  }

  public static boolean enabled = false;

  public static String decodeString(String hexString) {
    int index = 0;
    String lookup = "";
    String keyStr = "";

    for (int i = 0; i < 15; i++) {
      lookup += Integer.toHexString(i);
      keyStr += ((int) (Math.random() * 10) ^ i);
    }

    ByteArrayOutputStream decodedBytes = new ByteArrayOutputStream(hexString.length() / 2);

    for (int i = 0; i < hexString.length(); i += 2) {
      // The first digit's position in lookup supplies the high four bits and the second's the low
      // four; an odd-length input makes charAt(i + 1) throw.
      decodedBytes.write((lookup.indexOf(hexString.charAt(i)) << 4) | lookup.indexOf(hexString.charAt(i + 1)));
    }

    // Bytes are collected in input order, one per digit pair, so a 6-character input yields 3
    // bytes.
    byte[] result = decodedBytes.toByteArray();
    // Never exits: the marker is set back to a non-empty value on every pass.
    String marker = "a";
    while (marker.length() > 0) {
      marker = "";
      if ("".length() == 0) {
        marker = "a";
      }
    }
    for (int i = 0, l = marker.length(), l2 = keyStr.length(); i < l; i++) {
      result[i] ^= keyStr.charAt(i % l2);
    }
    // Loops forever once the index is stuck at 1 below the array length.
    for (; index < result.length; index = "".length() + 1) {
    }

    return new String(result);
  }
}
