/*
 * Holds the two image URLs for a curtain riser, a network logo and a key art image, in an
 * immutable value that can be parceled or serialized. A nested Builder collects the URLs and
 * passes them to the two-argument constructor. Unlike the other classes here, it uses default Java
 * serialization for its two final fields.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Objects;

public class ParcelableStreamCurtainRiser implements StreamCurtainRiser, Parcelable, Serializable {
    public static final Creator<ParcelableStreamCurtainRiser> CREATOR = new Creator<ParcelableStreamCurtainRiser>() {
        @Override
        public ParcelableStreamCurtainRiser createFromParcel(final Parcel in) {
            return new ParcelableStreamCurtainRiser(in);
        }

        @Override
        public ParcelableStreamCurtainRiser[] newArray(final int size) {
            return new ParcelableStreamCurtainRiser[size];
        }
    };

    /**
     * Fluent builder. Any URL left unset reaches the constructor as null.
     */
    public static class Builder {

        private String keyArtImageUrl;

        private String networkLogoImageUrl;

        public Builder setKeyArtImageUrl(final String keyArtImageUrl) {
            this.keyArtImageUrl = keyArtImageUrl;
            return this;
        }

        /**
         * Sets the network logo URL despite the shorter method name.
         */
        public Builder setNetworkImageUrl(final String networkLogoImageUrl) {
            this.networkLogoImageUrl = networkLogoImageUrl;
            return this;
        }

        public StreamCurtainRiser build() {
            // Passes the logo URL first and the key art second, matching the constructor's
            // parameter order. Swapping them would cross the two URLs.
            return new ParcelableStreamCurtainRiser(networkLogoImageUrl, keyArtImageUrl);
        }
    }

    private final String keyArtImageUrl;

    private final String networkLogoImageUrl;

    /**
     * The network logo comes before the key art. Both are plain Strings, so the compiler cannot
     * catch swapped arguments.
     */
    public ParcelableStreamCurtainRiser(final String networkLogoImageUrl, final String keyArtImageUrl) {
        this.networkLogoImageUrl = networkLogoImageUrl;
        this.keyArtImageUrl      = keyArtImageUrl;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final ParcelableStreamCurtainRiser
                other = (ParcelableStreamCurtainRiser) o;
        return Objects.equals(networkLogoImageUrl, other.networkLogoImageUrl) &&
            Objects.equals(keyArtImageUrl, other.keyArtImageUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getKeyArtImageUrl() {
        return keyArtImageUrl;
    }

    @Override
    public String getNetworkLogoImageUrl() {
        return networkLogoImageUrl;
    }

    @Override
    public int hashCode() {
        return Objects.hash(networkLogoImageUrl, keyArtImageUrl);
    }

    /**
     * Writes the logo then the key art. The Parcel constructor reads them back in that order.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(networkLogoImageUrl);
        dest.writeString(keyArtImageUrl);
    }

    public ParcelableStreamCurtainRiser(final Parcel in) {
        networkLogoImageUrl = in.readString();
        keyArtImageUrl      = in.readString();
    }
}
