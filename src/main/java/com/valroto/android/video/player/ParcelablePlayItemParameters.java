/*
 * Carries the two values of a PlayItemParameters, the stream media and the restart flag, across an
 * Android Parcel. Each constructor either wraps the stream media in, or reads it back as, a
 * ParcelableStreamMedia. writeToParcel writes the media first and then the flag as one byte, the
 * same order the Parcel constructor reads them.
 */
package com.valroto.android.video.player;

import android.os.Parcel;
import android.os.Parcelable;

import com.valroto.android.video.player.args.ParcelableStreamMedia;
import com.valroto.android.video.player.args.StreamMedia;

public class ParcelablePlayItemParameters implements Parcelable, PlayerParameters.PlayItemParameters {
    //region Private Members
    private final ParcelableStreamMedia streamMedia;
    private final boolean restart;
    //endregion

    //region Constructors

    public ParcelablePlayItemParameters(Parcel parcel) {
        streamMedia = parcel.readParcelable(ParcelableStreamMedia.class.getClassLoader());
        // Only a byte of 1 reads as true; writeToParcel writes 1 or 0.
        restart = parcel.readByte() == 1;
    }

    /**
     * Converts any PlayItemParameters implementation into this Parcelable form by reading its two
     * getters.
     */
    public ParcelablePlayItemParameters(PlayerParameters.PlayItemParameters playItemParameters) {
        streamMedia = new ParcelableStreamMedia(playItemParameters.getStreamMedia());
        restart = playItemParameters.shouldRestart();
    }

    public ParcelablePlayItemParameters(StreamMedia streamMedia, boolean restart) {
        this.streamMedia = new ParcelableStreamMedia(streamMedia);
        this.restart = restart;
    }

    //endregion

    //region PlayItemParameters Implementation

    @Override
    public StreamMedia getStreamMedia() {
        // Returns the Parcelable wrapper typed as StreamMedia, not the object that was passed to a
        // constructor.
        return streamMedia;
    }

    @Override
    public boolean shouldRestart() {
        return restart;
    }

    //endregion

    //region Parcelable Implementation

    public static final Parcelable.Creator<ParcelablePlayItemParameters> CREATOR =
            new Parcelable.Creator<ParcelablePlayItemParameters>() {
                // Android requires this under the name CREATOR; it delegates to the Parcel
                // constructor.
                public ParcelablePlayItemParameters createFromParcel(Parcel parcel) {
                    return new ParcelablePlayItemParameters(parcel);
                }

                public ParcelablePlayItemParameters[] newArray(int size) {
                    return new ParcelablePlayItemParameters[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(streamMedia, flags);
        parcel.writeByte(restart ? (byte)1 : 0);
    }

    //endregion
}
