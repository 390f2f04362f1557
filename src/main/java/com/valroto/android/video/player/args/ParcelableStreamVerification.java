/*
 * Describes one ad verification entry: a browser-optional flag, an API framework name, a
 * JavaScript resource, verification parameters and a list of tracking events. It moves through
 * Parcel and Java object streams, and each path keeps the order flag, framework, resource, events,
 * parameters. Parcel stores the flag as a byte, and the event list with writeList, which is read
 * back with ParcelableStreamTrackingEvent's class loader. Object streams store the flag with
 * writeBoolean and the list as a single object. Equality and hashing cover all five values, with
 * the list compared element by element.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class ParcelableStreamVerification implements StreamVerification, Parcelable, Serializable {
    public static final Creator<ParcelableStreamVerification> CREATOR = new Creator<ParcelableStreamVerification>() {
        @Override
        public ParcelableStreamVerification createFromParcel(Parcel in) {
            return new ParcelableStreamVerification(in);
        }

        @Override
        public ParcelableStreamVerification[] newArray(int size) {
            return new ParcelableStreamVerification[size];
        }
    };

    private boolean browserOptional;

    private String apiFramework;

    private String javaScriptResource;

    private List<StreamTrackingEvent> trackingEvents;

    private String verificationParameters;

    private static final long serialVersionUID = -3054111400313958128L;

    /**
     * Mirrors writeObject: a raw boolean first, then the four objects. The list cast is unchecked,
     * so element types are not verified here.
     */
    private void readObject(java.io.ObjectInputStream in) throws ClassNotFoundException, IOException {
        browserOptional = in.readBoolean();
        apiFramework = (String) in.readObject();
        javaScriptResource = (String) in.readObject();
        trackingEvents = (List<StreamTrackingEvent>) in.readObject();
        verificationParameters = (String) in.readObject();
    }

    private void writeObject(java.io.ObjectOutputStream out) throws IOException {
        out.writeBoolean(browserOptional);
        out.writeObject(apiFramework);
        out.writeObject(javaScriptResource);
        out.writeObject(trackingEvents);
        out.writeObject(verificationParameters);
    }

    /**
     * The boolean is autoboxed for Objects.equals, which compares values. The list uses
     * List.equals, so both element order and each element's equals decide the result.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ParcelableStreamVerification that = (ParcelableStreamVerification) o;
        return Objects.equals(browserOptional, that.browserOptional) &&
                Objects.equals(apiFramework, that.apiFramework) &&
                Objects.equals(javaScriptResource, that.javaScriptResource) &&
                Objects.equals(trackingEvents, that.trackingEvents) &&
                Objects.equals(verificationParameters, that.verificationParameters);
    }

    @Override
    public int hashCode() {
        return Objects.hash(browserOptional, apiFramework, javaScriptResource, trackingEvents, verificationParameters);
    }

    @Override
    public String getApiFramework() {
        return apiFramework;
    }

    @Override
    public boolean getBrowserOptional() {
        return browserOptional;
    }

    @Override
    public String getJavaScriptResource() {
        return javaScriptResource;
    }

    @Override
    public List<StreamTrackingEvent> getTrackingEvents() {
        return trackingEvents;
    }

    @Override
    public String getVerificationParameters() {
        return verificationParameters;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flag is written as a byte, 1 for true and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (browserOptional ? 1 : 0));
        dest.writeString(apiFramework);
        dest.writeString(javaScriptResource);
        // Each event goes through writeValue. On read, entries are rebuilt with the tracking event
        // class loader, so they are expected to be ParcelableStreamTrackingEvent objects.
        dest.writeList(trackingEvents);
        dest.writeString(verificationParameters);
    }

    /**
     * Create a new ParcelableStreamVerification.
     */
    public ParcelableStreamVerification(boolean browserOptional,
                                        String apiFramework,
                                        String javaScriptResource,
                                        List<StreamTrackingEvent> trackingEvents,
                                        String verificationParameters) {
        // Keeps the event list reference as passed in; this constructor makes no copy.
        this.browserOptional = browserOptional;
        this.apiFramework = apiFramework;
        this.javaScriptResource = javaScriptResource;
        this.trackingEvents = trackingEvents;
        this.verificationParameters = verificationParameters;
    }

    /**
     * Wrapper for StreamVerification implementations
     *
     * @param source the source.
     */
    public ParcelableStreamVerification(StreamVerification source) {
        this.browserOptional = source.getBrowserOptional();
        this.apiFramework = source.getApiFramework();
        this.javaScriptResource = source.getJavaScriptResource();
        this.trackingEvents = source.getTrackingEvents();
        this.verificationParameters = source.getVerificationParameters();
    }

    private ParcelableStreamVerification(Parcel in) {
        // Only a byte equal to 1 reads as true; any other value, 0 included, gives false.
        browserOptional = in.readByte() == 1;
        apiFramework = in.readString();
        javaScriptResource = in.readString();
        // Must stay between the resource string and the parameters string to match writeToParcel.
        trackingEvents = in.readArrayList(ParcelableStreamTrackingEvent.class.getClassLoader());
        verificationParameters = in.readString();
    }
}
