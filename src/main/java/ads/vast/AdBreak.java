/*
 * Holds one ad break: its start time, duration, position label, identifier, the adverts that play
 * in it and a map of tracking events keyed by time. setAdverts appends adverts and places all of
 * them end to end from the break start. getAdvert can then find the advert playing at a given time
 * by checking its half-open interval. Active state lives on each advert: the break only forwards
 * setActive, and isActive is true when at least one advert is active.
 */
package ads.vast;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AdBreak {
  private final long mStartMillis;
  private int mDuration;

  private final ArrayList<Advert> mAdverts = new ArrayList<>();
  /**
   * Defaults to "unknown". The full constructor replaces it only with a non-empty position, while
   * setPosition stores whatever it is given.
   */
  private String mPosition = "unknown";
  private String mIdentifier;
  private Map<String,TrackingEvent> mTimeBasedTrackingMap;

  public AdBreak(long start, int duration, String identifier) {
    mIdentifier = identifier;
    mStartMillis = start;
    mDuration = duration;
    mTimeBasedTrackingMap = Collections.emptyMap();
  }

  public AdBreak(long start, int duration, Map<String,TrackingEvent> timeBasedTrackingMap, String position, String identifier) {
    this(start, duration, identifier);

    if (!TextUtils.isEmpty(position)) {
      mPosition = position;
    }

    // A null map becomes an empty one, so the lookup and size checks below never meet null.
    mTimeBasedTrackingMap = timeBasedTrackingMap != null ? timeBasedTrackingMap : Collections.<String,TrackingEvent>emptyMap();
  }

  /**
   * Returns the first advert whose [start, start + duration) span holds the time, or null. For
   * example, with starts 10000 and 15000 and durations 5000 each, time 15000 picks the second
   * advert.
   */
  public Advert getAdvert(Integer currentMillis) {
    for (Advert advert : mAdverts) {
      if (advert.getStartMillis() <= currentMillis && currentMillis < advert.getStartMillis() + advert.getDuration()){
        return advert;
      }
    }
    return null;
  }

  public List<Advert> getAdverts() {
    // Read-only view backed by the live list, so later additions and removals show through it.
    return Collections.unmodifiableList(mAdverts);
  }

  public String getBreakId() {
    return mIdentifier;
  }

  public int getDuration() {
    return mDuration;
  }

  public String getPosition() {
    return mPosition;
  }

  public long getStartMillis() {
    return mStartMillis;
  }

  public Map<String, TrackingEvent> getTimeBasedTrackingMap() {
    return mTimeBasedTrackingMap;
  }

  public TrackingEvent getTimeBasedTrackingReport(String time) {
    return mTimeBasedTrackingMap.get(time);
  }

  public boolean hasAdverts() {
    return mAdverts.size() > 0;
  }

  public boolean hasTrackingEvents() {
    return mTimeBasedTrackingMap.size() > 0;
  }

  public boolean isActive() {
    for (Advert advert : mAdverts) {
      if (advert.isActive()) return true;
    }
    return false;
  }

  public boolean removeAdvert(Advert advert) {
    return mAdverts.remove(advert);
  }

  /**
   * Drops the first index adverts by removing position 0 repeatedly. index must not exceed the
   * advert count, and the start times of the remaining adverts are left unchanged.
   */
  public void removeAdvertsBefore(int index) {
    for (int count = 0;count < index;count++) {
      mAdverts.remove(0);
    }
  }

  public void setActive(boolean active) {
    for (Advert advert:mAdverts) {
      advert.setActive(active);
    }
  }

  /**
   * Appends to any adverts already held, then recomputes every start so adverts play back to back
   * from the break start. For example, break start 60000 with durations 10000 and 20000 gives
   * starts 60000 and 70000.
   */
  public void setAdverts(List<Advert> value) {
    mAdverts.addAll(value);
    int start = 0;
    for (Advert advert : mAdverts) {
      advert.setStartMillis(mStartMillis + start);
      start += advert.getDuration();
    }
  }

  public void setDuration(Integer dur) {
    mDuration = dur;
  }

  public void setPosition(String position) {
    mPosition = position;
  }

  @Override
  public String toString() {
    StringBuilder output = new StringBuilder();

    output.append("\n-----");
    output.append("\nAdbreak");
    output.append("\n-----");
    output.append("\n- start:");
    output.append(mStartMillis);
    output.append(" milliseconds");
    output.append(", duration:");
    output.append(mDuration);
    output.append("\n- Number of adverts:");
    output.append(Integer.toString(mAdverts.size()));

    return output.toString();
  }
}
