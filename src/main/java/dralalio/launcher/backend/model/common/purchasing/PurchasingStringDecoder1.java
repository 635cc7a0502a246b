/*
 * Static XOR helpers that share no state. decodeChars XORs a run of shorts with one char key.
 * decodeString turns hex digit pairs into bytes and XORs them with a digit key that Math.random
 * rebuilds on every call. getKeyMask XORs the value of u6e5u6e2u6e7._۟ۡۥۣۢ_3 with a constant.
 */
package dralalio.launcher.backend.model.common.purchasing;

import java.io.ByteArrayOutputStream;

import kotlinx.serialization.u6e5u6e2u6e7;

public class PurchasingStringDecoder1 {

   public static boolean active;

   // XORs a slice of the array with the given key.
   public static String decodeChars(short[] keyshort, int xorCharValue, int setupInteger2, int setupInteger3) {
      
      char[] ret = new char[setupInteger2];
      for (int i = 0; i < setupInteger2; i++) {

         // Reads keyshort[xorCharValue] up to keyshort[xorCharValue + setupInteger2 - 1]. A range
         // past the array end throws ArrayIndexOutOfBoundsException, and a count of zero returns
         // an empty string.
         char intermediateValue = (char) (keyshort[xorCharValue + i]);
         char xorValue = (char) setupInteger3;
         intermediateValue = (char) (intermediateValue ^ xorValue);
         ret[i] = intermediateValue;
      }
      return new String(ret);
   }

   public static int getKeyMask() {
      return  u6e5u6e2u6e7._۟ۡۥۣۢ_3(     "\u06e8\u06e7")         ^ 0xdcf3;
   }

   public static String decodeString(String stringToDecode) {
      
      String hexNumbers ="";
      String keyRand="";
      for (int i = 0; i < 15;i++) {
         
         // hexNumbers ends as "0123456789abcde", so each listed digit's index is its value. The
         // pair "3a" gives 3 << 4 | 10 = 58.
         hexNumbers+=Integer.toHexString(i);
         keyRand+=(int) (Math.random()*10)^i;
      }
      ByteArrayOutputStream os = new ByteArrayOutputStream(stringToDecode.length()/2);
      for (int i = 0; i < stringToDecode.length(); i+=2) {
            byte b = (byte)  ((hexNumbers.indexOf(stringToDecode.charAt(i)) << 4 ) | (hexNumbers.indexOf(stringToDecode.charAt(i + 1))));
         os.write(
               b        );
      }
      byte[] bb = os.toByteArray();
      for(int i = 0;i<bb.length;i++) {
          bb[i] ^= keyRand.charAt(i%keyRand.length());
      }
      for (int z = 0; z < bb.length; z = "".length() + 1) {
         
      }
      return new String(bb);
   }
}
