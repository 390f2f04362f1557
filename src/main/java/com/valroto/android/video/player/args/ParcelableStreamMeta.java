/*
 * Holds stream metadata from a StreamMeta (nine strings, a slate type and a list of ad entries) so
 * it can be passed in a Parcel or written with Java serialization. Both formats are positional and
 * share one order. The ad list sits between the timezone and the ignoreProgramSCTE value, and the
 * slate type comes last as its getValue int, turned back with AssetType.valueOf. After
 * unparceling, the ad list is always a new non-null ArrayList. The copy constructor and the field
 * constructor keep whatever list reference they are given.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ParcelableStreamMeta implements StreamMeta, Parcelable, Serializable {
    private static final long serialVersionUID = 6076589508246940808L;
    private String originalUPID;
    private String pluginVersion;
    private String cityState;
    private String slicerVersion;
    private String server;
    private String slicerID;
    private String timezone;
    private String ignoreProgramSCTE;
    private String blackoutId;
    /**
     * Held as an enum but serialized as its int value. It may be null in memory even though it is
     * never written as null.
     */
    private StreamAssetInfo.AssetType slateType;
    /**
     * May be null, or shared with the caller, when set through a constructor; only the Parcel path
     * guarantees a separate, non-null list.
     */
    private List<StreamAdListMetum> adListMeta;

    /**
     * Reads in exactly the order writeObject writes. The list cast is unchecked, so a wrong
     * element type shows up only when the elements are used. The final readInt must line up with
     * the writeInt at the end of writeObject.
     */
    private void readObject(ObjectInputStream input) throws ClassNotFoundException, IOException {
        originalUPID = (String) input.readObject();
        pluginVersion = (String) input.readObject();
        cityState = (String) input.readObject();
        slicerVersion = (String) input.readObject();
        server = (String) input.readObject();
        slicerID = (String) input.readObject();
        timezone = (String) input.readObject();
        adListMeta = (List<StreamAdListMetum>) input.readObject();
        ignoreProgramSCTE = (String) input.readObject();
        blackoutId = (String) input.readObject();
        // For example, if the written instance had a null slateType, the int read here is the
        // value of unknown. The result is then whatever valueOf maps that int to.
        slateType = StreamAssetInfo.AssetType.valueOf(input.readInt());
    }

    private void writeObject(ObjectOutputStream output) throws IOException {
        output.writeObject(originalUPID);
        output.writeObject(pluginVersion);
        output.writeObject(cityState);
        output.writeObject(slicerVersion);
        output.writeObject(server);
        output.writeObject(slicerID);
        output.writeObject(timezone);
        // Writes the list object itself, so the list and its elements must be Serializable, or
        // writeObject throws NotSerializableException.
        output.writeObject(adListMeta);
        output.writeObject(ignoreProgramSCTE);
        output.writeObject(blackoutId);
        // An int cannot hold null, so a missing slate type is written as the value of unknown.
        output.writeInt((slateType == null ? StreamAssetInfo.AssetType.unknown : slateType).getValue());
    }

    /**
     * Compares all eleven fields including the ad list and slate type; hashCode uses the same
     * fields.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        ParcelableStreamMeta that = (ParcelableStreamMeta) object;
        // adListMeta is compared with the list's own equals, which for standard List
        // implementations checks the elements in order. slateType, being an enum, compares by
        // identity.
        return !(!Objects.equals(originalUPID, that.originalUPID) ||
                !Objects.equals(pluginVersion, that.pluginVersion) ||
                !Objects.equals(cityState, that.cityState) ||
                !Objects.equals(slicerVersion, that.slicerVersion) ||
                !Objects.equals(server, that.server) ||
                !Objects.equals(slicerID, that.slicerID) ||
                !Objects.equals(timezone, that.timezone) ||
                !Objects.equals(adListMeta, that.adListMeta) ||
                !Objects.equals(ignoreProgramSCTE, that.ignoreProgramSCTE) ||
                !Objects.equals(blackoutId, that.blackoutId) ||
                !Objects.equals(slateType, that.slateType)
        );
    }

    @Override
    public int hashCode() {
        // Includes the list's hash, so changing a shared list after this object is placed in a
        // hash set or map changes its hash.
        return Objects.hash(originalUPID, pluginVersion, cityState, slicerVersion, server, slicerID,
                timezone, adListMeta, ignoreProgramSCTE, blackoutId, slateType);
    }

    public static final Parcelable.Creator<ParcelableStreamMeta> CREATOR = new Parcelable.Creator<ParcelableStreamMeta>() {
        @Override
        public ParcelableStreamMeta createFromParcel(Parcel in) {
            return new ParcelableStreamMeta(in);
        }

        @Override
        public ParcelableStreamMeta[] newArray(int size) {
            return new ParcelableStreamMeta[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public List<StreamAdListMetum> getAdListMeta() {
        return adListMeta;
    }

    @Override
    public String getBlackoutId() {
        return blackoutId;
    }

    @Override
    public String getCityState() {
        return cityState;
    }

    @Override
    public String getIgnoreProgramSCTE() {
        return ignoreProgramSCTE;
    }

    @Override
    public String getOriginalUPID() {
        return originalUPID;
    }

    @Override
    public String getPluginVersion() {
        return pluginVersion;
    }

    @Override
    public String getServer() {
        return server;
    }

    @Override
    public StreamAssetInfo.AssetType getSlateType() {
        return slateType;
    }

    @Override
    public String getSlicerID() {
        return slicerID;
    }

    @Override
    public String getSlicerVersion() {
        return slicerVersion;
    }

    @Override
    public String getTimezone() {
        return timezone;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originalUPID);
        dest.writeString(pluginVersion);
        dest.writeString(cityState);
        dest.writeString(slicerVersion);
        dest.writeString(server);
        dest.writeString(slicerID);
        dest.writeString(timezone);
        // writeList writes each element with writeValue, so the elements must be types a Parcel
        // can hold. The Parcel constructor reads them back using the ParcelableStreamAdListMetum
        // class loader.
        dest.writeList(adListMeta);
        dest.writeString(ignoreProgramSCTE);
        dest.writeString(blackoutId);
        // Applies the same null-to-unknown mapping as writeObject. It is written last to match the
        // final read in the Parcel constructor.
        dest.writeInt((slateType == null ? StreamAssetInfo.AssetType.unknown : slateType).getValue());
    }

    public ParcelableStreamMeta(
            String originalUPID,
            String pluginVersion,
            String cityState,
            String slicerVersion,
            String server,
            String slicerID,
            String timezone,
            List<StreamAdListMetum> adListMeta,
            String ignoreProgramSCTE,
            String blackoutId,
            StreamAssetInfo.AssetType slateType) {
        this.originalUPID = originalUPID;
        this.pluginVersion = pluginVersion;
        this.cityState = cityState;
        this.slicerVersion = slicerVersion;
        this.server = server;
        this.slicerID = slicerID;
        this.timezone = timezone;
        this.adListMeta = adListMeta;
        this.ignoreProgramSCTE = ignoreProgramSCTE;
        this.blackoutId = blackoutId;
        this.slateType = slateType;
    }

    /**
     * Copies references through the getters, so the ad list is shared with the source rather than
     * duplicated; other must not be null.
     */
    public ParcelableStreamMeta(StreamMeta other) {
        originalUPID = other.getOriginalUPID();
        pluginVersion = other.getPluginVersion();
        cityState = other.getCityState();
        slicerVersion = other.getSlicerVersion();
        server = other.getServer();
        slicerID = other.getSlicerID();
        timezone = other.getTimezone();
        adListMeta = other.getAdListMeta();
        ignoreProgramSCTE = other.getIgnoreProgramSCTE();
        blackoutId = other.getBlackoutId();
        slateType = other.getSlateType();
    }

    private ParcelableStreamMeta(Parcel in) {
        originalUPID = in.readString();
        pluginVersion = in.readString();
        cityState = in.readString();
        slicerVersion = in.readString();
        server = in.readString();
        slicerID = in.readString();
        timezone = in.readString();
        // The class loader lets the Parcel find ParcelableStreamAdListMetum when recreating
        // elements. The list is read in the same slot writeToParcel used, before the remaining
        // strings.
        ArrayList lst = in.readArrayList(ParcelableStreamAdListMetum.class.getClassLoader());
        ignoreProgramSCTE = in.readString();
        blackoutId = in.readString();
        slateType = StreamAssetInfo.AssetType.valueOf(in.readInt());
        // The field list is built only after all reads, so the read positions stay aligned. A null
        // list in the parcel becomes an empty list here, never null.
        adListMeta = new ArrayList<>();
        if (lst != null) adListMeta.addAll(lst);
    }
}
