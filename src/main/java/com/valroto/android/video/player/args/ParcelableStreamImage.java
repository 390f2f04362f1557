/*
 * Holds the four image strings of a StreamImage (FHD, HD, SD and raw) so they can travel in a
 * Parcel or through Java serialization. Every path writes and reads the fields in the order FHD,
 * HD, SD, raw. The Parcel constructor and readObject depend on that order because both formats are
 * positional. Getters return the stored references unchanged, and any of them may be null.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Objects;

public class ParcelableStreamImage implements StreamImage, Parcelable, Serializable {
    private static final long serialVersionUID = -4762929129904169275L;
    private String FHD;
    private String HD;
    private String SD;
    private String raw;

    /**
     * The field order matches writeObject. The casts cannot catch a swapped pair, since all four
     * values are strings.
     */
    private void readObject(ObjectInputStream input) throws ClassNotFoundException, IOException {
        FHD = (String) input.readObject();
        HD = (String) input.readObject();
        SD = (String) input.readObject();
        raw = (String) input.readObject();
    }

    private void writeObject(ObjectOutputStream output) throws IOException {
        output.writeObject(FHD);
        output.writeObject(HD);
        output.writeObject(SD);
        output.writeObject(raw);
    }

    /**
     * Equal only when all four values match, nulls included; hashCode uses the same fields.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        // Comparing with getClass keeps subclass instances from ever equaling an instance of this
        // class.
        if (object == null || getClass() != object.getClass()) return false;
        ParcelableStreamImage that = (ParcelableStreamImage) object;
        return !(!Objects.equals(FHD, that.FHD) ||
                !Objects.equals(HD, that.HD) ||
                !Objects.equals(SD, that.SD) ||
                !Objects.equals(raw, that.raw));
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, keeping hashCode consistent with it.
        return Objects.hash(FHD, HD, SD, raw);
    }

    public static final Parcelable.Creator<ParcelableStreamImage> CREATOR = new Parcelable.Creator<ParcelableStreamImage>() {
        @Override
        public ParcelableStreamImage createFromParcel(Parcel in) {
            return new ParcelableStreamImage(in);
        }

        @Override
        public ParcelableStreamImage[] newArray(int size) {
            return new ParcelableStreamImage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getFHD() {
        return FHD;
    }

    @Override
    public String getHD() {
        return HD;
    }

    @Override
    public String getRaw() {
        return raw;
    }

    @Override
    public String getSD() {
        return SD;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is the positional format shared with the Parcel constructor; changing the order on
        // one side only would mix up the four values after unparceling.
        dest.writeString(FHD);
        dest.writeString(HD);
        dest.writeString(SD);
        dest.writeString(raw);
    }

    private ParcelableStreamImage(Parcel in) {
        FHD = in.readString();
        HD = in.readString();
        SD = in.readString();
        raw = in.readString();
    }

    /**
     * Copies the four values from any StreamImage; a null argument throws NullPointerException at
     * the first getter.
     */
    public ParcelableStreamImage(StreamImage other) {
        FHD = other.getFHD();
        HD = other.getHD();
        SD = other.getSD();
        raw = other.getRaw();
    }

    /**
     * No validation is done; the values are stored exactly as passed, nulls included.
     */
    public ParcelableStreamImage(String FHD, String HD, String SD, String raw) {
        this.FHD = FHD;
        this.HD = HD;
        this.SD = SD;
        this.raw = raw;
    }
}
