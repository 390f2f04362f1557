/*
 * Builds a random version-4-style UUID string by walking the template: each 'x' becomes a random
 * hex digit, 'y' a digit from 8 to b, and other characters are copied.
 */
package analytics.util;

import java.util.Random;

public class UuidGenerator {
  public static String generateUuid() {
    final String template4 = "xxxxxxxx-xxxx-4xxx-yxxx-xxxxxxxxxxxx";
    final Random r = new Random();
    String result = "";
    for(int i = 0; i < template4.length(); i++) {
      int d = r.nextInt(16);
      final char templateChar = template4.charAt(i);
      if (templateChar == 'x') {
        result += Integer.toHexString(d);
      }
      else if (templateChar == 'y') {
        // Keeping the low two bits and then setting bit 3 gives 8, 9, a or b; for example d=13
        // gives 13&3=1, then 1|8=9.
        d &= 0x3;
        result += Integer.toHexString(d | 0x8);
      }
      else {
        result += templateChar;
      }
    }
    return result;
  }
}
