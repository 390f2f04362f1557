/*
 * Turns native status codes into exceptions: zero passes, and any other code throws, so check(3,
 * "no camera") raises "no camera, got error code 3".
 */
package app.renderer;

import com.weather.pangea.renderer.v2.Bridge;

public final class NativeErrors {
  static {
    // Initializes the native bridge.
    Bridge instance = Bridge.INSTANCE;
  }

  public static void check(int errorCode, String errorMessage) {
    if (errorCode != 0) {
      throw new RuntimeException(errorMessage + ", got error code " + errorCode);
    }
  }
}
