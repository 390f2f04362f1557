/*
 * Bundles a user id with a stream context and stream properties, and carries the bundle through
 * Parcel, Java object streams and JSON. Both nested values are held as their Parcelable wrapper
 * classes: the public constructors wrap any StreamContext into ParcelableStreamContext and any
 * StreamProperties into ParcelableStreamProperties, and keep null as null. The Parcel path writes
 * the two nested objects with writeParcelable, reads them back with those classes' class loaders,
 * and then handles the user id. The object-stream path uses the order context, properties, user
 * id. toJson serializes the whole object with Gson.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.IOException;
import java.io.Serializable;
import java.util.Objects;

import com.google.gson.GsonBuilder;

@Instrumented
public class ParcelableStreamTrackingData implements StreamTrackingData, Parcelable, Serializable {
    public static final Creator<ParcelableStreamTrackingData> CREATOR = new Creator<ParcelableStreamTrackingData>() {
        @Override
        public ParcelableStreamTrackingData createFromParcel(Parcel in) {
            return new ParcelableStreamTrackingData(in);
        }

        @Override
        public ParcelableStreamTrackingData[] newArray(int size) {
            return new ParcelableStreamTrackingData[size];
        }
    };

    private String userId;

    /**
     * Held as the wrapper type, which lets writeToParcel pass it straight to writeParcelable;
     * getContext still exposes it as a plain StreamContext.
     */
    private ParcelableStreamContext streamContext;

    private ParcelableStreamProperties streamProperties;

    private static final long serialVersionUID = 6002929305988953319L;

    /**
     * The casts assume the stream holds the wrapper types in the order writeObject wrote them; a
     * different class in a slot throws ClassCastException.
     */
    private void readObject(java.io.ObjectInputStream in) throws ClassNotFoundException, IOException {
        streamContext = (ParcelableStreamContext) in.readObject();
        streamProperties = (ParcelableStreamProperties) in.readObject();
        userId = (String) in.readObject();
    }

    private void writeObject(java.io.ObjectOutputStream out) throws IOException {
        out.writeObject(streamContext);
        out.writeObject(streamProperties);
        out.writeObject(userId);
    }

    /**
     * userId is compared with that.getUserId(), which returns the same field, so all three values
     * take part, as they do in hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ParcelableStreamTrackingData that = (ParcelableStreamTrackingData) o;
        return Objects.equals(streamContext, that.streamContext) &&
                Objects.equals(streamProperties, that.streamProperties) &&
                Objects.equals(userId, that.getUserId());
    }

    @Override
    public int hashCode() {
        return Objects.hash(streamContext, streamProperties, userId);
    }

    @Override
    public StreamContext getContext() {
        return streamContext;
    }

    @Override
    public StreamProperties getProperties() {
        return streamProperties;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A fresh Gson comes from GsonBuilder on each call. The instanceof test is always true for a
     * non-null Gson, so the GsonInstrumentation branch is the one taken.
     */
    @Override
    public String toJson() {
        Gson gson = new GsonBuilder().create();
        // Serialization goes through New Relic's Gson instrumentation
        return !(gson instanceof Gson) ? gson.toJson(this, ParcelableStreamTrackingData.class) : GsonInstrumentation.toJson(gson, this, ParcelableStreamTrackingData.class);
    }

    /**
     * writeParcelable records each nested object's class name alongside its data, so the Parcel
     * constructor can rebuild it through a class loader. A null value is written and read back as
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(streamContext, flags);
        dest.writeParcelable(streamProperties, flags);
        dest.writeString(userId);
    }

    /**
     * Create a new ParcelableStreamTrackingData.
     */
    public ParcelableStreamTrackingData(StreamContext context,
                                        StreamProperties properties,
                                        String userId) {
        // A null context stays null instead of being wrapped, so a partly filled source can still
        // be turned into an instance.
        if (context != null) {
            this.streamContext = new ParcelableStreamContext(context );
        } else {
            this.streamContext = null;
        }

        if (properties != null) {
            this.streamProperties = new ParcelableStreamProperties(properties );
        } else {
            this.streamProperties = null;
        }

        this.userId = userId;
    }

    /**
     * Wrapper for StreamTrackingData implementations
     *
     * @param source the source.
     */
    public ParcelableStreamTrackingData(StreamTrackingData source) {
        // A null source produces an instance whose three fields are all null, rather than
        // throwing.
        this(
                source != null ? source.getContext() : null,
                source != null ? source.getProperties() : null,
                source != null ? source.getUserId() : null
        );
    }

    /**
     * Reads in the order writeToParcel writes. The class loaders come from the wrapper classes so
     * Parcel can find their CREATOR fields.
     */
    private ParcelableStreamTrackingData(Parcel in) {
        streamContext = in.readParcelable(ParcelableStreamContext.class.getClassLoader());
        streamProperties = in.readParcelable(ParcelableStreamProperties.class.getClassLoader());
        userId = in.readString();
    }
}
