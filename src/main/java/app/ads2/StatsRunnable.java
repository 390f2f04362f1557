/*
 * Holds a timing key with start and end values and, when run, reports them to the owner's
 * listener, so the report can be queued and run later.
 */
package app.ads2;

public final class StatsRunnable implements Runnable {
    public final TimingOwner owner;
    public final String key;
    public final long startTime;
    public final long endTime;

    public StatsRunnable(TimingOwner timingOwner, String str, long start, long end) {
        this.owner = timingOwner;
        this.key = str;
        this.startTime = start;
        this.endTime = end;
    }

    @Override
    public final void run() {
        TimingOwner.getListener(owner).reportTiming(key, startTime, endTime);
    }
}
