/*
 * A mutable holder for a single long timestamp, with no synchronization.
 */
package app.ads2;

public final class TimestampHolder {
  public long timestamp;
}
