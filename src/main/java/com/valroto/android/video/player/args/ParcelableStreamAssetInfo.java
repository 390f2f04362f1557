/*
 * Holds the descriptive data of one stream asset (ratings, posters, thumbnails, storage
 * partitions, ad data, slicing and timing values) and lets it travel both as an Android Parcel and
 * through Java serialization. There are no setters, so the values are fixed once an instance is
 * made. Instances come from the full constructor, from copying any StreamAssetInfo, from the
 * nested Builder, or from the Parcel and ObjectInputStream readers. The two wire formats use
 * different field orders: writeToParcel and the Parcel constructor go alphabetically, while
 * writeObject and readObject use their own sequence, so each writer must stay in step with its own
 * reader. Both writers unbox the Integer and Double fields and call assetType.getValue(), so those
 * fields must be non-null before the object is sent.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class ParcelableStreamAssetInfo implements StreamAssetInfo, Parcelable, Serializable 
{
    /**
     * A fixed stream version id. Because readObject and writeObject handle every field by hand,
     * changing their sequence changes the stream format even though this id stays the same.
     */
    private static final long serialVersionUID = -3196799571922590486L;
    /**
     * writeToParcel sends this as a ParcelableStreamAdData, so it must be that subtype, or null,
     * for parceling to work.
     */
    private StreamAdData adData;
    private Double aspectRatio;
    private String asset;
    private AssetType assetType;
    private Integer audioOnly;
    private String defaultPosterUrl;
    private String desc;
    private Double duration;
    private Integer error;
    private String externalId;
    private Integer isAd;
    private Integer maxSlice;
    /**
     * writeToParcel sends this as a ParcelableStreamMeta, so it must be that subtype, or null, for
     * parceling to work.
     */
    private StreamMeta meta;
    /**
     * Kept as a primitive, so it is never null. The constructors unbox their Integer argument, the
     * getter boxes it again, and a Builder that never sets it yields 0.
     */
    private int movieRating;
    private String owner;
    private String posterUrl;
    private List<Integer> rates;
    private Integer ratingFlags;
    private Double sliceDur;
    private List<StreamStoragePartition> storagePartitions;
    private String thumbPrefix;
    private List<StreamThumb> thumbs;
    /**
     * Same handling as movieRating: a primitive int that is unboxed on construction and boxed by
     * its getter.
     */
    private int tvRating;

    /**
     * Restores every field straight from the stream in the exact order writeObject emits them.
     * There is no defaultReadObject call, so the stream holds only these hand-written values.
     * Primitive reads come back boxed through valueOf, so the Integer and Double fields are never
     * null after deserialization. assetType is rebuilt from its int with AssetType.valueOf.
     */
    private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException 
    {
      this.assetType = AssetType.valueOf(in.readInt());
      this.tvRating = in.readInt();
      this.movieRating = in.readInt();
      this.owner = (String)in.readObject();
      this.meta = (StreamMeta)in.readObject();
      this.thumbs = ((List)in.readObject());
      this.duration = Double.valueOf(in.readDouble());
      this.storagePartitions = ((List)in.readObject());
      this.thumbPrefix = ((String)in.readObject());
      this.maxSlice = Integer.valueOf(in.readInt());
      this.rates = ((List)in.readObject());
      this.asset = ((String)in.readObject());
      this.posterUrl = ((String)in.readObject());
      this.desc = ((String)in.readObject());
      this.isAd = Integer.valueOf(in.readInt());
      this.audioOnly = Integer.valueOf(in.readInt());
      this.defaultPosterUrl = ((String)in.readObject());
      this.ratingFlags = Integer.valueOf(in.readInt());
      this.adData = ((StreamAdData)in.readObject());
      this.sliceDur = Double.valueOf(in.readDouble());
      this.error = Integer.valueOf(in.readInt());
      this.aspectRatio = Double.valueOf(in.readDouble());
      this.externalId = ((String)in.readObject());
    }

    /**
     * Writes every field by hand, with ints and doubles as primitives and the rest as objects, in
     * the sequence readObject expects, so inserting or reordering a line here needs the same
     * change there. A null Integer, Double or assetType throws NullPointerException at its
     * unboxing or getValue call. meta, thumbs, storagePartitions, rates and adData go through
     * writeObject, so their runtime objects must be Serializable or writing fails with
     * NotSerializableException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException 
    {
      out.writeInt(this.assetType.getValue());
      out.writeInt(this.tvRating);
      out.writeInt(this.movieRating);
      out.writeObject(this.owner);
      out.writeObject(this.meta);
      out.writeObject(this.thumbs);
      out.writeDouble(this.duration.doubleValue());
      out.writeObject(this.storagePartitions);
      out.writeObject(this.thumbPrefix);
      out.writeInt(this.maxSlice.intValue());
      out.writeObject(this.rates);
      out.writeObject(this.asset);
      out.writeObject(this.posterUrl);
      out.writeObject(this.desc);
      out.writeInt(this.isAd.intValue());
      out.writeInt(this.audioOnly.intValue());
      out.writeObject(this.defaultPosterUrl);
      out.writeInt(this.ratingFlags.intValue());
      out.writeObject(this.adData);
      out.writeDouble(this.sliceDur.doubleValue());
      out.writeInt(this.error.intValue());
      out.writeDouble(this.aspectRatio.doubleValue());
      out.writeObject(this.externalId);
    }

    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Uses an exact class match rather than instanceof, so a subclass instance never equals an
        // instance of this class, which keeps equals symmetric.
        if (getClass() != obj.getClass())
            return false;
        ParcelableStreamAssetInfo other = (ParcelableStreamAssetInfo)obj;
        // Every field takes part, and the int ratings are boxed so they compare like the rest.
        // hashCode below hashes the same fields.
        return (Objects.equals(this.adData, other.adData)) && (Objects.equals(this.aspectRatio, other.aspectRatio)) && (Objects.equals(this.asset, other.asset)) && (Objects.equals(this.assetType, other.assetType)) && (Objects.equals(this.audioOnly, other.audioOnly)) && (Objects.equals(this.defaultPosterUrl, other.defaultPosterUrl)) && (Objects.equals(this.desc, other.desc)) && (Objects.equals(this.duration, other.duration)) && (Objects.equals(this.error, other.error)) && (Objects.equals(this.externalId, other.externalId)) && (Objects.equals(this.isAd, other.isAd)) && (Objects.equals(this.maxSlice, other.maxSlice)) && (Objects.equals(this.meta, other.meta)) && (Objects.equals(Integer.valueOf(this.movieRating), Integer.valueOf(other.movieRating))) && (Objects.equals(this.owner, other.owner)) && (Objects.equals(this.posterUrl, other.posterUrl)) && (Objects.equals(this.rates, other.rates)) && (Objects.equals(this.ratingFlags, other.ratingFlags)) && (Objects.equals(this.sliceDur, other.sliceDur)) && (Objects.equals(this.storagePartitions, other.storagePartitions)) && (Objects.equals(this.thumbPrefix, other.thumbPrefix)) && (Objects.equals(this.thumbs, other.thumbs)) && (Objects.equals(Integer.valueOf(this.tvRating), Integer.valueOf(other.tvRating)));
    }

    public int hashCode()
    {
        return Objects.hash(this.adData, this.aspectRatio, this.asset, this.assetType, this.audioOnly, this.defaultPosterUrl, this.desc, this.duration, this.error, this.externalId, this.isAd, this.maxSlice, this.meta, Integer.valueOf(this.movieRating), this.owner, this.posterUrl, this.rates, this.ratingFlags, this.sliceDur, this.storagePartitions, this.thumbPrefix, this.thumbs, Integer.valueOf(this.tvRating));
    }

    public StreamAdData getAdData()
    {
        return this.adData;
    }

    public Double getAspectRatio()
    {
        return this.aspectRatio;
    }

    public String getAsset()
    {
        return this.asset;
    }

    /**
     * Returns the same value as getAsset(): the asset string doubles as the id.
     */
    public String getAssetId()
    {
        return getAsset();
    }

    public StreamAssetInfo.AssetType getAssetType()
    {
        return this.assetType;
    }

    public Integer getAudioOnly()
    {
        return this.audioOnly;
    }

    public String getDefaultPosterUrl()
    {
        return this.defaultPosterUrl;
    }

    public String getDesc()
    {
        return this.desc;
    }

    public Double getDuration()
    {
        return this.duration;
    }

    public Integer getError()
    {
        return this.error;
    }

    public String getExternalId()
    {
        return this.externalId;
    }

    public Integer getIsAd()
    {
        return this.isAd;
    }

    public Integer getMaxSlice()
    {
        return this.maxSlice;
    }

    public StreamMeta getMeta()
    {
        return this.meta;
    }

    /**
     * Boxes the stored primitive, so this never returns null.
     */
    public Integer getMovieRating()
    {
        return Integer.valueOf(this.movieRating);
    }

    public String getOwner()
    {
        return this.owner;
    }

    public String getPosterUrl()
    {
        return this.posterUrl;
    }

    public List<Integer> getRates()
    {
        return this.rates;
    }

    public Integer getRatingFlags()
    {
        return this.ratingFlags;
    }

    public Double getSliceDur()
    {
        return this.sliceDur;
    }

    public List<StreamStoragePartition> getStoragePartitions()
    {
        return this.storagePartitions;
    }

    public String getThumbPrefix()
    {
        return this.thumbPrefix;
    }

    public List<StreamThumb> getThumbs()
    {
        return this.thumbs;
    }

    /**
     * Boxes the stored primitive, so this never returns null.
     */
    public Integer getTvRating()
    {
        return Integer.valueOf(this.tvRating);
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    public int describeContents()
    {
        return 0;
    }

    /**
     * Writes the fields in alphabetical order, the same order the private Parcel constructor reads
     * them. That order is the only framing, so a change on one side misreads every later value.
     * adData and meta are cast to their Parcelable implementations and throw ClassCastException
     * for any other StreamAdData or StreamMeta type. The three lists go through writeList, so
     * their elements must be types a Parcel can write.
     */
    public void writeToParcel(Parcel outParcel, int flags)
    {
        outParcel.writeParcelable((ParcelableStreamAdData)this.adData, flags);
        outParcel.writeDouble(this.aspectRatio.doubleValue());
        outParcel.writeString(this.asset);
        // assetType travels as its int value and is turned back into the enum by AssetType.valueOf
        // on read.
        outParcel.writeInt(this.assetType.getValue());
        outParcel.writeInt(this.audioOnly.intValue());
        outParcel.writeString(this.defaultPosterUrl);
        outParcel.writeString(this.desc);
        outParcel.writeDouble(this.duration.doubleValue());
        outParcel.writeInt(this.error.intValue());
        outParcel.writeString(this.externalId);
        outParcel.writeInt(this.isAd.intValue());
        outParcel.writeInt(this.maxSlice.intValue());
        outParcel.writeParcelable((ParcelableStreamMeta)this.meta, flags);
        outParcel.writeInt(this.movieRating);
        outParcel.writeString(this.owner);
        outParcel.writeString(this.posterUrl);
        outParcel.writeList(this.rates);
        outParcel.writeInt(this.ratingFlags.intValue());
        outParcel.writeDouble(this.sliceDur.doubleValue());
        outParcel.writeList(this.storagePartitions);
        outParcel.writeString(this.thumbPrefix);
        outParcel.writeList(this.thumbs);
        outParcel.writeInt(this.tvRating);
    }

    /**
     * Android looks up this public static field by name when unparceling. createFromParcel hands
     * the Parcel to the private constructor, and newArray returns a typed array of nulls.
     */
    public static final Parcelable.Creator<ParcelableStreamAssetInfo> CREATOR = new Parcelable.Creator<ParcelableStreamAssetInfo>() {
        public ParcelableStreamAssetInfo createFromParcel(Parcel p) {
            return new ParcelableStreamAssetInfo(p);
        }

        public ParcelableStreamAssetInfo[] newArray(int size) {
            return new ParcelableStreamAssetInfo[size];
        }
    };

    /**
     * Stores every argument as given, without checks. movieRating and tvRating are unboxed, so
     * passing null for either throws NullPointerException.
     */
    public ParcelableStreamAssetInfo(StreamAdData adData, Double aspectRatio, String asset, StreamAssetInfo.AssetType assetType, Integer audioOnly, String defaultPosterUrl, String desc, Double duration, Integer error, String externalId, Integer isAd, Integer maxSlice, StreamMeta meta, Integer movieRating, String owner, String posterUrl, List<Integer> rates, Integer ratingFlags, Double sliceDur, List<StreamStoragePartition> storagePartitions, String thumbPrefix, List<StreamThumb> thumbs, Integer tvRating) 
    {
        this.adData = adData;
        this.aspectRatio = aspectRatio;
        this.asset = asset;
        this.assetType = assetType;
        this.audioOnly = audioOnly;
        this.defaultPosterUrl = defaultPosterUrl;
        this.desc = desc;
        this.duration = duration;
        this.error = error;
        this.externalId = externalId;
        this.isAd = isAd;
        this.maxSlice = maxSlice;
        this.meta = meta;
        this.movieRating = movieRating.intValue();
        this.owner = owner;
        this.posterUrl = posterUrl;
        this.rates = rates;
        this.ratingFlags = ratingFlags;
        this.sliceDur = sliceDur;
        this.storagePartitions = storagePartitions;
        this.thumbPrefix = thumbPrefix;
        this.thumbs = thumbs;
        this.tvRating = tvRating.intValue();
    }

    /**
     * Copies any StreamAssetInfo implementation field by field through its getters, which lets a
     * non-parcelable source be sent. The two rating getters must not return null, because their
     * results are unboxed. The adData and meta taken here must still be the Parcelable subtypes if
     * this copy is later parceled.
     */
    public ParcelableStreamAssetInfo(StreamAssetInfo streamAssetInfo) {
        this.adData = streamAssetInfo.getAdData();
        this.aspectRatio = streamAssetInfo.getAspectRatio();
        this.asset = streamAssetInfo.getAsset();
        this.assetType = streamAssetInfo.getAssetType();
        this.audioOnly = streamAssetInfo.getAudioOnly();
        this.defaultPosterUrl = streamAssetInfo.getDefaultPosterUrl();
        this.desc = streamAssetInfo.getDesc();
        this.duration = streamAssetInfo.getDuration();
        this.error = streamAssetInfo.getError();
        this.externalId = streamAssetInfo.getExternalId();
        this.isAd = streamAssetInfo.getIsAd();
        this.maxSlice = streamAssetInfo.getMaxSlice();
        this.meta = streamAssetInfo.getMeta();
        this.movieRating = streamAssetInfo.getMovieRating().intValue();
        this.owner = streamAssetInfo.getOwner();
        this.posterUrl = streamAssetInfo.getPosterUrl();
        this.rates = streamAssetInfo.getRates();
        this.ratingFlags = streamAssetInfo.getRatingFlags();
        this.sliceDur = streamAssetInfo.getSliceDur();
        this.storagePartitions = streamAssetInfo.getStoragePartitions();
        this.thumbPrefix = streamAssetInfo.getThumbPrefix();
        this.thumbs = streamAssetInfo.getThumbs();
        this.tvRating = streamAssetInfo.getTvRating().intValue();
    }

    /**
     * Reads in the alphabetical order that writeToParcel uses. Nested Parcelables and list
     * elements are loaded with the class loader of their Parcelable implementation, so those
     * classes resolve.
     */
    private ParcelableStreamAssetInfo(Parcel inParcel) {
        this.adData = ((StreamAdData)inParcel.readParcelable(ParcelableStreamAdData.class.getClassLoader()));
        this.aspectRatio = Double.valueOf(inParcel.readDouble());
        this.asset = inParcel.readString();
        this.assetType = AssetType.valueOf(inParcel.readInt());
        this.audioOnly = Integer.valueOf(inParcel.readInt());
        this.defaultPosterUrl = inParcel.readString();
        this.desc = inParcel.readString();
        this.duration = Double.valueOf(inParcel.readDouble());
        this.error = Integer.valueOf(inParcel.readInt());
        this.externalId = inParcel.readString();
        this.isAd = Integer.valueOf(inParcel.readInt());
        this.maxSlice = Integer.valueOf(inParcel.readInt());
        this.meta = ((StreamMeta)inParcel.readParcelable(ParcelableStreamMeta.class.getClassLoader()));
        this.movieRating = inParcel.readInt();
        this.owner = inParcel.readString();
        this.posterUrl = inParcel.readString();
        // readArrayList returns an ArrayList, so after a round trip the list type may differ from
        // the one written, though List.equals still matches on elements.
        this.rates = inParcel.readArrayList(Integer.TYPE.getClassLoader());
        this.ratingFlags = Integer.valueOf(inParcel.readInt());
        this.sliceDur = Double.valueOf(inParcel.readDouble());
        this.storagePartitions = inParcel.readArrayList(ParcelableStreamStoragePartition.class.getClassLoader());
        this.thumbPrefix = inParcel.readString();
        this.thumbs = inParcel.readArrayList(ParcelableStreamThumb.class.getClassLoader());
        this.tvRating = inParcel.readInt();
    }

    /**
     * Builds an instance step by step. Only assetType and asset are required up front; every other
     * field stays null, or 0 for the two ratings, until set. Setters return the builder for
     * chaining. build can be called more than once, and each call makes a new object that holds
     * the same list and nested object references.
     */
    public static class Builder
    {
        private StreamAdData adData;
        private Double aspectRatio;
        private String asset;
        private StreamAssetInfo.AssetType assetType;
        private Integer audioOnly;
        private String defaultPosterUrl;
        private String desc;
        private Double duration;
        private Integer error;
        private String externalId;
        private Integer isAd;
        private Integer maxSlice;
        private StreamMeta meta;
        private int movieRating;
        private String owner;
        private String posterUrl;
        private List<Integer> rates;
        private Integer ratingFlags;
        private Double sliceDur;
        private List<StreamStoragePartition> storagePartitions;
        private String thumbPrefix;
        private List<StreamThumb> thumbs;
        private int tvRating;

        public Builder(StreamAssetInfo.AssetType assetType, String asset)
        {
            this.assetType = assetType;
            this.asset = asset;
        }

        /**
         * The primitive ratings are boxed here only to be unboxed again by the full constructor,
         * so they can never be null on this path.
         */
        public ParcelableStreamAssetInfo build() {
            return new ParcelableStreamAssetInfo(this.adData, this.aspectRatio, this.asset, this.assetType, this.audioOnly, this.defaultPosterUrl, this.desc, this.duration, this.error, this.externalId, this.isAd, this.maxSlice, this.meta, Integer.valueOf(this.movieRating), this.owner, this.posterUrl, this.rates, this.ratingFlags, this.sliceDur, this.storagePartitions, this.thumbPrefix, this.thumbs, Integer.valueOf(this.tvRating));
        }

        public Builder setAdData(StreamAdData adData)
        {
            this.adData = adData; return this;
        }

        public Builder setAspectRatio(Double aspectRatio) { this.aspectRatio = aspectRatio; return this; }

        public Builder setAsset(String asset) {
            this.asset = asset; return this;
        }

        public Builder setAssetType(StreamAssetInfo.AssetType assetType) { this.assetType = assetType; return this; }

        public Builder setAudioOnly(Integer audioOnly)
        {
            this.audioOnly = audioOnly; return this;
        }

        public Builder setDefaultPosterUrl(String defaultPosterUrl) { this.defaultPosterUrl = defaultPosterUrl; return this; }

        public Builder setDesc(String desc)
        {
            this.desc = desc; return this;
        }

        public Builder setDuration(Double duration) { this.duration = duration; return this; }

        public Builder setError(Integer error)
        {
            this.error = error; return this;
        }

        public Builder setExternalId(String externalId) { this.externalId = externalId; return this; }

        public Builder setIsAd(Integer isAd)
        {
            this.isAd = isAd; return this;
        }

        public Builder setMaxSlice(Integer maxSlice) { this.maxSlice = maxSlice; return this; }

        public Builder setMeta(StreamMeta meta)
        {
            this.meta = meta; return this;
        }

        /**
         * Unboxes at once, so passing null throws NullPointerException here instead of at build
         * time.
         */
        public Builder setMovieRating(Integer movieRating) { this.movieRating = movieRating.intValue(); return this; }

        public Builder setOwner(String owner)
        {
            this.owner = owner; return this;
        }

        public Builder setPosterUrl(String posterUrl) { this.posterUrl = posterUrl; return this; }

        public Builder setRates(List<Integer> rates)
        {
            this.rates = rates; return this;
        }

        public Builder setRatingFlags(Integer ratingFlags) { this.ratingFlags = ratingFlags; return this; }

        public Builder setSliceDur(Double sliceDur)
        {
            this.sliceDur = sliceDur; return this;
        }

        public Builder setStoragePartitions(List<StreamStoragePartition> storagePartitions) { this.storagePartitions = storagePartitions; return this; }

        public Builder setThumbPrefix(String thumbPrefix)
        {
            this.thumbPrefix = thumbPrefix; return this;
        }

        public Builder setThumbs(List<StreamThumb> thumbs) { this.thumbs = thumbs; return this; }

        public Builder setTvRating(Integer tvRating)
        {
            this.tvRating = tvRating.intValue(); return this;
        }

        /**
         * Seeds every field from an existing StreamAssetInfo, so a caller can change a few values
         * and build a modified copy. The rating getters of the source must return non-null values.
         */
        public Builder(StreamAssetInfo streamAssetInfo)
        {
            this.adData = streamAssetInfo.getAdData();
            this.aspectRatio = streamAssetInfo.getAspectRatio();
            this.asset = streamAssetInfo.getAsset();
            this.assetType = streamAssetInfo.getAssetType();
            this.audioOnly = streamAssetInfo.getAudioOnly();
            this.defaultPosterUrl = streamAssetInfo.getDefaultPosterUrl();
            this.desc = streamAssetInfo.getDesc();
            this.duration = streamAssetInfo.getDuration();
            this.error = streamAssetInfo.getError();
            this.externalId = streamAssetInfo.getExternalId();
            this.isAd = streamAssetInfo.getIsAd();
            this.maxSlice = streamAssetInfo.getMaxSlice();
            this.meta = streamAssetInfo.getMeta();
            this.movieRating = streamAssetInfo.getMovieRating().intValue();
            this.owner = streamAssetInfo.getOwner();
            this.posterUrl = streamAssetInfo.getPosterUrl();
            this.rates = streamAssetInfo.getRates();
            this.ratingFlags = streamAssetInfo.getRatingFlags();
            this.sliceDur = streamAssetInfo.getSliceDur();
            this.storagePartitions = streamAssetInfo.getStoragePartitions();
            this.thumbPrefix = streamAssetInfo.getThumbPrefix();
            this.thumbs = streamAssetInfo.getThumbs();
            this.tvRating = streamAssetInfo.getTvRating().intValue();
        }
    }
}
