/*
 * An immutable Parcelable that picks a film strip size from enum constants. It is parcelled as the
 * three enums' ordinals and rebuilt by indexing values(), so reordering or removing an enum
 * constant changes what an existing parcel decodes to. The static small spec is built from the
 * only constant each enum has.
 */
package com.valroto.android.video.player.api.configuration;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Which film strip of an item's document releases the film strip loader asks for: the release whose
 * aspect ratio, height and width match. ClientConfiguration carries and parcels it.
 */
public class FilmStripSpec implements Parcelable {

    /** 16:9 thumbnails, 160 x 90: the loader's choice when the configuration names none. */
    public static final FilmStripSpec small = new FilmStripSpec(AspectRatio.widescreen, Size.px90, Size.px160);

    public enum AspectRatio {
        /**
         * 1.78 is 16 divided by 9 (1.777…) rounded to two places.
         */
        widescreen(1.78);

        private final Double value;

        AspectRatio(Double value) { this.value = value; }

        public Double getValue() { return value; }
    }

    public enum Size {
        /**
         * Height and width both use this enum, so any size is valid for either dimension.
         */
        px90(90), px160(160);

        private final Integer value;

        Size(Integer value) { this.value = value; }

        public Integer getValue() { return value; }
    }

    public final AspectRatio aspectRatio;
    public final Size height;
    public final Size width;

    public FilmStripSpec(AspectRatio aspectRatio, Size height, Size width) {
        this.aspectRatio = aspectRatio;
        this.height = height;
        this.width = width;
    }

    protected FilmStripSpec(Parcel in) {
        // Reads height before width, matching writeToParcel. An ordinal outside the enum throws
        // ArrayIndexOutOfBoundsException.
        this(AspectRatio.values()[in.readInt()], Size.values()[in.readInt()], Size.values()[in.readInt()]);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(aspectRatio.ordinal());
        dest.writeInt(height.ordinal());
        dest.writeInt(width.ordinal());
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
