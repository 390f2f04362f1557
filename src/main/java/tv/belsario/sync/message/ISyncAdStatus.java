/*
 * Paired getters and setters; positions and durations are longs, the quartile is an int, and their
 * units are left to implementations.
 */
package tv.belsario.sync.message;

/** Where the ad in a video stands: id, state, position, duration and quartile. */
public interface ISyncAdStatus {
    boolean hasAd();
    void setHasAd(boolean hasAd);
    String getAdID();
    void setAdID(String id);
    String getAdStatus();
    void setAdStatus(String adStatus);
    long getAdPosition();
    void setAdPosition(long position);
    long getAdDuration();
    void setAdDuration(long duration);
    int getAdQuartile();
    void setAdQuartile(int adQuartile);
}
