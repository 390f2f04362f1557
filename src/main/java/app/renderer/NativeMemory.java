package app.renderer;

import com.sun.jna.Memory;

/**
 * Native memory that can be released explicitly.
 */
public class NativeMemory extends Memory {

  public NativeMemory(long size) {
    super(size);
  }

  /**
   * Releases the native block now rather than at garbage collection.
   */
  public void free() {
    // dispose the memory used
    dispose();
  }

}
