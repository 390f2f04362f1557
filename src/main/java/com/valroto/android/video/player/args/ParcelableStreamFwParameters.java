/*
 * Holds eleven nullable ad-related strings taken from a StreamFwParameters source, so they can be
 * passed in an Android Parcel or written with Java serialization. An instance is filled once by
 * one of three constructors: from explicit values, by copying another StreamFwParameters, or from
 * a Parcel through CREATOR. After that it is only read through the interface getters.
 * writeToParcel and the Parcel constructor must walk the fields in the same fixed order, and so
 * must writeObject and readObject, because neither format records field names. equals and hashCode
 * cover the same eleven fields, so instances behave as value keys in sets and maps.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Objects;

public class ParcelableStreamFwParameters implements StreamFwParameters, Parcelable, Serializable {
    /**
     * The value is pinned rather than computed from the class shape. Because the fields are
     * written by hand, it only needs to change when the writeObject/readObject layout changes.
     */
    private static final long serialVersionUID = 8985345018850537529L;
    private String fwCreativeName;
    private String fwCampaignName;
    private String fwAssetThumbnailUrl;
    private String fwAdvertiserName;
    private String huluIndustry;
    private String huluCcr;
    private String moatCallback;
    private String fwAdUnitName;
    private String fwAdTitle;
    private String moat;
    private String fwAdPositionInPod;

    /**
     * Reads the fields back by position, in exactly the order writeObject emits them, from the
     * creative name to the pod position. All slots are strings, so reordering only one side would
     * assign values to the wrong fields without any error.
     */
    private void readObject(ObjectInputStream input) throws ClassNotFoundException, IOException {
        fwCreativeName = (String) input.readObject();
        fwCampaignName = (String) input.readObject();
        fwAssetThumbnailUrl = (String) input.readObject();
        fwAdvertiserName = (String) input.readObject();
        huluIndustry = (String) input.readObject();
        huluCcr = (String) input.readObject();
        moatCallback = (String) input.readObject();
        fwAdUnitName = (String) input.readObject();
        fwAdTitle = (String) input.readObject();
        moat = (String) input.readObject();
        fwAdPositionInPod = (String) input.readObject();
    }

    /**
     * Writes each field as a separate object, nulls included, without calling defaultWriteObject.
     * The stream therefore holds only these eleven values in this sequence, and readObject depends
     * on that sequence.
     */
    private void writeObject(ObjectOutputStream output) throws IOException {
        output.writeObject(fwCreativeName);
        output.writeObject(fwCampaignName);
        output.writeObject(fwAssetThumbnailUrl);
        output.writeObject(fwAdvertiserName);
        output.writeObject(huluIndustry);
        output.writeObject(huluCcr);
        output.writeObject(moatCallback);
        output.writeObject(fwAdUnitName);
        output.writeObject(fwAdTitle);
        output.writeObject(moat);
        output.writeObject(fwAdPositionInPod);
    }

    /**
     * Compares all eleven fields with null-safe equality; hashCode uses the same fields.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        // Comparing with getClass instead of instanceof means a subclass instance never equals a
        // plain instance, even with identical values, which keeps equals symmetric.
        if (object == null || getClass() != object.getClass()) return false;
        ParcelableStreamFwParameters that = (ParcelableStreamFwParameters) object;
        // The double negation yields true only when no field pair differs. The chain of || stops
        // at the first mismatch, so the order of checks affects only speed.
        return !(!Objects.equals(fwAdPositionInPod, that.fwAdPositionInPod) ||
                !Objects.equals(fwAdTitle, that.fwAdTitle) ||
                !Objects.equals(fwAdUnitName, that.fwAdUnitName) ||
                !Objects.equals(fwAdvertiserName, that.fwAdvertiserName) ||
                !Objects.equals(fwAssetThumbnailUrl, that.fwAssetThumbnailUrl) ||
                !Objects.equals(fwCampaignName, that.fwCampaignName) ||
                !Objects.equals(fwCreativeName, that.fwCreativeName) ||
                !Objects.equals(huluCcr, that.huluCcr) ||
                !Objects.equals(huluIndustry, that.huluIndustry) ||
                !Objects.equals(moat, that.moat) ||
                !Objects.equals(moatCallback, that.moatCallback)
        );
    }

    @Override
    public int hashCode() {
        // Hashes the same eleven fields that equals compares, so equal instances always share a
        // hash. The argument order differs from the parcel order, which is harmless because it
        // only has to stay consistent within this method.
        return Objects.hash(fwAdPositionInPod, fwAdTitle, fwAdUnitName, fwAdvertiserName, fwAssetThumbnailUrl,
                fwCampaignName, fwCreativeName, huluCcr, huluIndustry, moat, moatCallback);
    }

    /**
     * The Android framework uses this to rebuild instances when reading a Parcel. createFromParcel
     * delegates to the private Parcel constructor, so the parcel data must have been produced by
     * this class's writeToParcel.
     */
    public static final Parcelable.Creator<ParcelableStreamFwParameters> CREATOR = new Parcelable.Creator<ParcelableStreamFwParameters>() {
        @Override
        public ParcelableStreamFwParameters createFromParcel(Parcel in) {
            return new ParcelableStreamFwParameters(in);
        }

        @Override
        public ParcelableStreamFwParameters[] newArray(int size) {
            return new ParcelableStreamFwParameters[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public String getFwAdPositionInPod() {
        return fwAdPositionInPod;
    }

    @Override
    public String getFwAdTitle() {
        return fwAdTitle;
    }

    @Override
    public String getFwAdUnitName() {
        return fwAdUnitName;
    }

    @Override
    public String getFwAdvertiserName() {
        return fwAdvertiserName;
    }

    @Override
    public String getFwAssetThumbnailUrl() {
        return fwAssetThumbnailUrl;
    }

    @Override
    public String getFwCampaignName() {
        return fwCampaignName;
    }

    @Override
    public String getFwCreativeName() {
        return fwCreativeName;
    }

    @Override
    public String getHuluCcr() {
        return huluCcr;
    }

    @Override
    public String getHuluIndustry() {
        return huluIndustry;
    }

    @Override
    public String getMoat() {
        return moat;
    }

    @Override
    public String getMoatCallback() {
        return moatCallback;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format: the Parcel constructor reads the strings back by
        // position, so adding, removing or reordering a field needs the same change there.
        // writeString accepts null, and readString restores it as null.
        dest.writeString(fwCreativeName);
        dest.writeString(fwCampaignName);
        dest.writeString(fwAssetThumbnailUrl);
        dest.writeString(fwAdvertiserName);
        dest.writeString(huluIndustry);
        dest.writeString(huluCcr);
        dest.writeString(moatCallback);
        dest.writeString(fwAdUnitName);
        dest.writeString(fwAdTitle);
        dest.writeString(moat);
        dest.writeString(fwAdPositionInPod);
    }

    /**
     * Copies each value through the interface getters, so any StreamFwParameters implementation
     * can be turned into a parcelable one. other must not be null, because the first getter call
     * would throw NullPointerException.
     */
    public ParcelableStreamFwParameters(StreamFwParameters other) {
        fwCreativeName = other.getFwCreativeName();
        fwCampaignName = other.getFwCampaignName();
        fwAssetThumbnailUrl = other.getFwAssetThumbnailUrl();
        fwAdvertiserName = other.getFwAdvertiserName();
        huluIndustry = other.getHuluIndustry();
        huluCcr = other.getHuluCcr();
        moatCallback = other.getMoatCallback();
        fwAdUnitName = other.getFwAdUnitName();
        fwAdTitle = other.getFwAdTitle();
        moat = other.getMoat();
        fwAdPositionInPod = other.getFwAdPositionInPod();
    }

    /**
     * Stores the arguments exactly as given, with no null checks or validation, so any field may
     * be null.
     */
    public ParcelableStreamFwParameters(
            String fwCreativeName,
            String fwCampaignName,
            String fwAssetThumbnailUrl,
            String fwAdvertiserName,
            String huluIndustry,
            String huluCcr,
            String moatCallback,
            String fwAdUnitName,
            String fwAdTitle,
            String moat,
            String fwAdPositionInPod) {
        this.fwCreativeName = fwCreativeName;
        this.fwCampaignName = fwCampaignName;
        this.fwAssetThumbnailUrl = fwAssetThumbnailUrl;
        this.fwAdvertiserName = fwAdvertiserName;
        this.huluIndustry = huluIndustry;
        this.huluCcr = huluCcr;
        this.moatCallback = moatCallback;
        this.fwAdUnitName = fwAdUnitName;
        this.fwAdTitle = fwAdTitle;
        this.moat = moat;
        this.fwAdPositionInPod = fwAdPositionInPod;
    }

    /**
     * Private so that only CREATOR builds instances from a Parcel. It reads the eleven strings in
     * the order writeToParcel wrote them.
     */
    private ParcelableStreamFwParameters(Parcel in) {
        fwCreativeName = in.readString();
        fwCampaignName = in.readString();
        fwAssetThumbnailUrl = in.readString();
        fwAdvertiserName = in.readString();
        huluIndustry = in.readString();
        huluCcr = in.readString();
        moatCallback = in.readString();
        fwAdUnitName = in.readString();
        fwAdTitle = in.readString();
        moat = in.readString();
        fwAdPositionInPod = in.readString();
    }
}
