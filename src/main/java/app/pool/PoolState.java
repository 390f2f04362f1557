/*
 * Keeps one recycled flag per pooled object; volatile makes a release on one thread visible to a
 * check on another.
 */
package app.pool;

/**
 * Whether a pooled object is back in its pool (Glide's StateVerifier, whose setRecycled Glide
 * keeps package-private). FactoryPools clears it on acquire and sets it on release.
 */
public final class PoolState {
  private volatile boolean isRecycled;

  public void setRecycled(boolean isRecycled) {
    this.isRecycled = isRecycled;
  }

  /** Throws if the object was handed back to its pool and is used again. */
  public void throwIfRecycled() {
    // When the flag is cleared, this check does nothing.
    if (isRecycled) {
      throw new IllegalStateException("Already released");
    }
  }
}
