/*
 * Holds one companion ad (its creative, MIME type, size and expanded size, slot id, duration, API
 * framework and tracking events) and carries it through Android Parcel and Java serialization.
 * Numeric values are boxed Integer fields but are written as plain ints. Because of this, they
 * come back non-null after either round trip, and a null expandedWidth is stored as 0. When
 * parceling, the events object is wrapped in a ParcelableStreamEvents copy so it can be written as
 * a Parcelable. The readers cast it back to the StreamEvents interface.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Objects;

public class ParcelableStreamCompanion implements StreamCompanion, Parcelable, Serializable {
    /**
     * Java serialization matches this value on load. Changing it breaks reading of streams written
     * earlier.
     */
    private static final long serialVersionUID = -1077244801513413238L;

    private String adSlotId;

    /**
     * Android rebuilds instances from a Parcel through this field. It is used by any Parcel
     * holding a companion, including lists written with writeList.
     */
    public static final Creator<ParcelableStreamCompanion> CREATOR = new Creator<ParcelableStreamCompanion>() {
        @Override
        public ParcelableStreamCompanion createFromParcel(final Parcel parcel) {
            return new ParcelableStreamCompanion(parcel);
        }

        @Override
        public ParcelableStreamCompanion[] newArray(final int size) {
            return new ParcelableStreamCompanion[size];
        }
    };

    private String creative;

    private Integer duration;

    private String apiFramework;

    private Integer expandedHeight;

    private Integer expandedWidth;

    private Integer height;

    private String mimeType;

    private Integer width;

    private StreamEvents events;

    /**
     * Must read in writeObject's order. readInt results are autoboxed, so these Integer fields are
     * never null after deserialization.
     */
    private void readObject(final ObjectInputStream ois) throws ClassNotFoundException, IOException {
        mimeType       = (String) ois.readObject();
        expandedHeight = ois.readInt();
        expandedWidth  = ois.readInt();
        height         = ois.readInt();
        width          = ois.readInt();
        adSlotId       = (String) ois.readObject();
        duration       = ois.readInt();
        apiFramework = (String) ois.readObject();
        creative     = (String) ois.readObject();
        events       = (StreamEvents) ois.readObject();
    }

    private void writeObject(final ObjectOutputStream oos) throws IOException {
        oos.writeObject(mimeType);
        oos.writeInt(expandedHeight);
        // A null expandedWidth is written as 0, so the reader gets Integer 0 back rather than
        // null.
        oos.writeInt(expandedWidth != null ? expandedWidth : 0);
        oos.writeInt(height);
        oos.writeInt(width);
        oos.writeObject(adSlotId);
        oos.writeInt(duration);
        oos.writeObject(apiFramework);
        oos.writeObject(creative);
        // The events object is serialized as it stands, without the ParcelableStreamEvents
        // wrapping that writeToParcel applies.
        oos.writeObject(events);
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final ParcelableStreamCompanion other = (ParcelableStreamCompanion) obj;
        // Integer values compare with Integer.equals. A companion rebuilt from a stream with
        // expandedWidth 0 therefore differs from one holding null.
        return Objects.equals(adSlotId, other.adSlotId) && Objects.equals(apiFramework, other.apiFramework) &&
            Objects.equals(creative, other.creative) && Objects.equals(duration, other.duration) &&
            Objects.equals(events, other.events) && Objects.equals(expandedHeight, other.expandedHeight) &&
            Objects.equals(expandedWidth, other.expandedWidth) && Objects.equals(height, other.height) &&
            Objects.equals(mimeType, other.mimeType) && Objects.equals(width, other.width);
    }

    @Override
    public int hashCode() {
        return Objects.hash(adSlotId, apiFramework, creative, duration, events, expandedHeight, expandedWidth, height,
            mimeType, width);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getAdSlotId() {
        return adSlotId;
    }

    @Override
    public String getApiFramework() {
        return apiFramework;
    }

    @Override
    public String getCreative() {
        return creative;
    }

    @Override
    public Integer getDuration() {
        return duration;
    }

    @Override
    public StreamEvents getEvents() {
        return events;
    }

    @Override
    public Integer getExpandedHeight() {
        return expandedHeight;
    }

    @Override
    public Integer getExpandedWidth() {
        return expandedWidth;
    }

    @Override
    public Integer getHeight() {
        return height;
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }

    @Override
    public Integer getWidth() {
        return width;
    }

    /**
     * Field order here must match the private Parcel constructor. mimeType comes first and events
     * comes last.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(mimeType);
        dest.writeInt(expandedHeight);
        dest.writeInt(expandedWidth != null ? expandedWidth : 0);
        dest.writeInt(height);
        dest.writeInt(width);
        dest.writeString(adSlotId);
        dest.writeInt(duration);
        dest.writeString(apiFramework);
        dest.writeString(creative);
        // Wraps events in a ParcelableStreamEvents copy so writeParcelable gets a Parcelable. A
        // null events writes a null marker that readParcelable turns back into null.
        dest.writeParcelable((events != null) ? new ParcelableStreamEvents(events) : null, flags);
    }

    public ParcelableStreamCompanion(final String mimeType,
        final Integer expandedHeight,
        final Integer expandedWidth,
        final Integer height,
        final Integer width,
        final String adSlotId,
        final Integer duration,
        final String apiFramework,
        final String creative,
        final StreamEvents events) {

        this.mimeType       = mimeType;
        this.expandedHeight = expandedHeight;
        this.expandedWidth  = expandedWidth;
        this.height         = height;
        this.width          = width;
        this.adSlotId       = adSlotId;
        this.duration       = duration;
        this.apiFramework   = apiFramework;
        this.creative       = creative;
        this.events         = events;
    }

    /**
     * Keeps the source's events object as returned, with no wrapping. The wrapping happens only
     * when parceling.
     */
    public ParcelableStreamCompanion(final StreamCompanion streamCompanion) {
        mimeType       = streamCompanion.getMimeType();
        expandedHeight = streamCompanion.getExpandedHeight();
        expandedWidth  = streamCompanion.getExpandedWidth();
        height         = streamCompanion.getHeight();
        width          = streamCompanion.getWidth();
        adSlotId       = streamCompanion.getAdSlotId();
        duration       = streamCompanion.getDuration();
        apiFramework   = streamCompanion.getApiFramework();
        creative       = streamCompanion.getCreative();
        events         = streamCompanion.getEvents();
    }

    private ParcelableStreamCompanion(final Parcel in) {
        mimeType       = in.readString();
        expandedHeight = in.readInt();
        expandedWidth  = in.readInt();
        height         = in.readInt();
        width          = in.readInt();
        adSlotId       = in.readString();
        duration       = in.readInt();
        apiFramework   = in.readString();
        creative       = in.readString();
        // Uses the ParcelableStreamEvents class loader to resolve the stored class. The cast to
        // the StreamEvents interface matches the field type.
        events         = (StreamEvents) in.readParcelable(ParcelableStreamEvents.class.getClassLoader());
    }
}
