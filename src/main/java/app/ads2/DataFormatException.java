/*
 * An IOException whose constructor takes a type code but does not keep it.
 */
package app.ads2;

import java.io.IOException;

public final class DataFormatException extends IOException {
  public DataFormatException(int type) {
  }
}
