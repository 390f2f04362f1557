/*
 * Carries a bookmark reply for one item (its id, playback position, percent watched, watched flag
 * and a map of extra fields) and passes it between Android components as a Parcelable. All fields
 * are final and set only by a constructor, either directly, through the Builder, or from a Parcel.
 * Only the four fixed values go into the Parcel, so after a round trip additionalFields is null.
 * equals and hashCode ignore that map, so a round-tripped copy still equals the original.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;
import java.util.Objects;

public class ParcelableStreamBookMarkResponse
  implements StreamBookMarkResponse, Parcelable
{
  /**
   * Kept by reference as given, and dropped by writeToParcel.
   */
  private final Map<String, Object> additionalFields;
  private final long bookmark;
  private final String id;
  private final int percentWatched;
  private final boolean watched;

  public boolean equals(Object obj)
  {
    ParcelableStreamBookMarkResponse other;
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    other = (ParcelableStreamBookMarkResponse)obj;

    return (Objects.equals(Long.valueOf(this.bookmark), Long.valueOf(other.bookmark))) && (Objects.equals(this.id, other.id)) && (Objects.equals(Integer.valueOf(this.percentWatched), Integer.valueOf(other.percentWatched))) && (Objects.equals(Boolean.valueOf(this.watched), Boolean.valueOf(other.watched)));
  }

  public int hashCode()
  {
    return Objects.hash(Long.valueOf(this.bookmark), this.id, Integer.valueOf(this.percentWatched), Boolean.valueOf(this.watched));
  }

  public Map<String, Object> getAdditionalFields()
  {
    return this.additionalFields;
  }

  public long getBookmark()
  {
    return this.bookmark;
  }

  public String getId()
  {
    return this.id;
  }

  public int getPercentWatched()
  {
    return this.percentWatched;
  }

  public boolean getWatched()
  {
    return this.watched;
  }

  public int describeContents()
  {
    return 0;
  }

  /**
   * This order must match the Parcel constructor: a long, a String, an int, then one byte for the
   * flag.
   */
  public void writeToParcel(Parcel outParcel, int flags)
  {
    outParcel.writeLong(this.bookmark);
    outParcel.writeString(this.id);
    // The boxed int is never null, so this always writes percentWatched itself.
    outParcel.writeInt(Objects.equals(Integer.valueOf(this.percentWatched), null) ? 0 : this.percentWatched);
    // true is written as 1 and false as 0; the reader treats only 1 as true.
    outParcel.writeByte((byte)(this.watched ? 1 : 0));
  }

  public static final Parcelable.Creator<ParcelableStreamBookMarkResponse> CREATOR = new Parcelable.Creator<ParcelableStreamBookMarkResponse>() {
    public ParcelableStreamBookMarkResponse createFromParcel(Parcel p) {
      return new ParcelableStreamBookMarkResponse(p);
    }

    public ParcelableStreamBookMarkResponse[] newArray(int size) {
      return new ParcelableStreamBookMarkResponse[size];
    }
  };

  public ParcelableStreamBookMarkResponse(Map<String, Object> additionalFields, long bookmark, String id, int percentWatched, boolean watched)
  {
    this.additionalFields = additionalFields;
    this.bookmark = bookmark;
    this.id = id;
    this.percentWatched = percentWatched;
    this.watched = watched;
  }

  private ParcelableStreamBookMarkResponse(Parcel inParcel) {
    // additional fields are not written to the parcel
    this.additionalFields = null;
    this.bookmark = inParcel.readLong();
    this.id = inParcel.readString();
    this.percentWatched = inParcel.readInt();
    this.watched = (inParcel.readByte() == 1);
  }

  /**
   * Only id is required. bookmark and percentWatched default to 0, watched to false and
   * additionalFields to null until set.
   */
  public static class Builder
  {
    private Map<String, Object> additionalFields;
    private long bookmark;
    private final String id;
    private int percentWatched;
    private boolean watched;

    public Builder(String id)
    {
      this.id = id;
    }

    public ParcelableStreamBookMarkResponse build() {
      return new ParcelableStreamBookMarkResponse(this.additionalFields, this.bookmark, this.id, this.percentWatched, this.watched);
    }

    public Builder setAdditionalFields(Map<String, Object> additionalFields)
    {
      this.additionalFields = additionalFields; return this;
    }

    public Builder setBookmark(long bookmark) {
      this.bookmark = bookmark; return this;
    }

    public Builder setPercentWatched(int percentWatched)
    {
      this.percentWatched = percentWatched; return this;
    }

    public Builder setWatched(boolean watched) {
      this.watched = watched; return this;
    }
  }
}
