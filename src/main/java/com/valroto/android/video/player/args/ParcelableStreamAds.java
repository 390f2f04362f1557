/*
 * Holds a stream's ad breaks and answers two size questions about them: how many breaks there are,
 * and how many ads they contain in total. The breaks list is the only state; it is written to
 * Parcel and Java streams and compared in equals and hashCode. The whole object can also be
 * rendered as JSON through Gson.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import com.google.gson.GsonBuilder;

@Instrumented
public class ParcelableStreamAds implements StreamAds, Parcelable, Serializable {
    private static final long serialVersionUID = 7972226454396776498L;

    public static final Parcelable.Creator<ParcelableStreamAds> CREATOR = new Parcelable.Creator<ParcelableStreamAds>() {
        @Override
        public ParcelableStreamAds createFromParcel(Parcel in) {
            return new ParcelableStreamAds(in);
        }

        @Override
        public ParcelableStreamAds[] newArray(int size) {
            return new ParcelableStreamAds[size];
        }
    };

    private List<StreamBreak> breaks;

    private void readObject(ObjectInputStream ois)
            throws ClassNotFoundException, IOException {
        breaks = (List<StreamBreak>) ois.readObject();
    }

    private void writeObject(ObjectOutputStream oos)
            throws IOException {
        oos.writeObject(breaks);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;

        ParcelableStreamAds that = (ParcelableStreamAds) o;
        return Objects.equals(breaks, that.breaks);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(breaks);
    }

    /**
     * Walks every break and adds one per ad, skipping any break whose ad list is null. For
     * example, breaks holding 2 ads, a null list and 3 ads give 5, and a null breaks list gives 0.
     */
    @Override
    public int getAdSize() {
        List<StreamBreak> breaks = getBreaks();

        int size = 0;
        if (breaks != null) {
            for (StreamBreak streamBreak : breaks) {
                List<StreamAd> ads = streamBreak.getAds();

                if (ads != null) {
                    for (StreamAd ad : ads) {
                        ++size;
                    }
                }
            }
        }

        return size;
    }

    @Override
    public int getBreakSize() {
        List<StreamBreak> breaks = getBreaks();
        // Returns 0 when no list is held, so callers need no null check.
        return breaks != null ? breaks.size() : 0;
    }

    @Override
    public List<StreamBreak> getBreaks() {
        return breaks;
    }

    @Override
    public String toJson() {
        // Builds a new Gson on each call. create() returns a non-null Gson, so the instanceof
        // check always takes the GsonInstrumentation.toJson branch, which receives the same
        // arguments the plain gson.toJson call would get.
        Gson gson = new GsonBuilder().create();
        return gson instanceof Gson ? GsonInstrumentation.toJson(gson, this, ParcelableStreamAds.class) : gson.toJson(this, ParcelableStreamAds.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(breaks);
    }

    public ParcelableStreamAds(List<StreamBreak> breaks) {
        this.breaks = breaks;
    }

    private ParcelableStreamAds(Parcel in) {
        breaks = in.readArrayList(ParcelableStreamBreak.class.getClassLoader());
    }

    public ParcelableStreamAds(StreamAds streamAds) {
        // Accepts a null source and leaves breaks null; getBreakSize and getAdSize then both
        // report 0.
        breaks = streamAds != null ? streamAds.getBreaks() : null;
    }
}
