/*
 * Holds per-sample arrays of equal length and finds the nearest sample whose flag has bit 0 set,
 * searching down or up from a time. The constructor rejects arrays of unequal length, and
 * sampleCount is that common length.
 */
package app.ads2;

public final class SeekTable {
  public final int[] flags;
  public final long[] timeUs;

  public final int sampleCount;
  public final int[] offsets;
  public final int frameCount;
  public final long[] timesUs;

  public SeekTable(long[] timeUs, int[] offsets, int frameCount, long[] timesUs, int[] syncFlags) {
    Checks.checkArgument(offsets.length == timesUs.length);
    Checks.checkArgument(timeUs.length == timesUs.length);
    Checks.checkArgument(syncFlags.length == timesUs.length);

    this.timeUs = timeUs;
    this.offsets = offsets;
    this.frameCount = frameCount;
    this.timesUs = timesUs;
    this.flags = syncFlags;
    sampleCount = timeUs.length;
  }

  public final int previousSyncIndex(long time) {
    // The walk starts at the index SearchUtil returns and goes down. For example, if it returns 1
    // and the flags are {1,0,0}, index 1 fails the bit test and 0 is returned. A start of -1 skips
    // the loop.
    for (int i = SearchUtil.binarySearchFloor(timesUs, time, true, false); i >= 0; i--) {
      if ((flags[i] & 1) != 0) {
        return i;
      }
    }
    return -1;
  }

  public final int nextSyncIndex(long time) {
    // Walks up from the ceiling index. It returns -1 when no flagged sample exists at or after
    // that index.
    for (int i = SearchUtil.binarySearchCeil(timesUs, time, true, false); i < timesUs.length; i++) {
      if ((flags[i] & 1) != 0) {
        return i;
      }
    }
    return -1;
  }
}
