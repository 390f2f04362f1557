package com.valroto.android.video.player.api.configuration;

import android.os.Parcel;
import android.os.Parcelable;

/** Film strip settings that ClientConfiguration carries and parcels; the callers read no member. */
public class FilmStripSpec implements Parcelable {

    public FilmStripSpec() {
    }

    protected FilmStripSpec(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<FilmStripSpec> CREATOR = new Creator<FilmStripSpec>() {
        @Override
        public FilmStripSpec createFromParcel(Parcel in) {
            return new FilmStripSpec(in);
        }

        @Override
        public FilmStripSpec[] newArray(int size) {
            return new FilmStripSpec[size];
        }
    };
}
