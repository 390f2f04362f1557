package com.valroto.android.video.player.args;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Objects;

import com.google.gson.GsonBuilder;

/**
 * Holds metadata for a film strip of thumbnails. The thumbnails come either from an in-memory
 * SparseArray keyed by position or from files under the app files directory.
 */
@Instrumented
public class ParcelableStreamFilmStrip implements StreamFilmStrip, Parcelable, Serializable {
	
	private SparseArray<Bitmap> thumbNails;
	private StreamFilmStrip.CacheStrategyType cacheStrategy;	
	private Integer height;
	private Integer width;
	private long startTime;
	private long endTime;
	private Integer imageCount;
	
	public static final String DIR_CACHE_SPEC = "mpf/filmstrip";
	public static final String FILE_CACHE_SPEC = "mpf.filmstrip.";

    /**
     * Maps a time to a thumbnail index in the range 0 to imageCount-1. Note that millis is
     * compared against the end time after it is converted to whole seconds. Example: endTime 10500
     * gives end=11; millis 5 gives 5/11≈0.4545, and with imageCount 10, ceil(4.545)-1 = 4.
     */
    private int getThumbNailPosition(int millis) {

        Log.d("getThumbNailPos", String.format("time: %s", millis));

        // log the times
        Log.d("getThumbNailPos", String.format("startTime: %s", this.startTime));
        Log.d("getThumbNailPos", String.format("endTime: %s", this.endTime));

        // zero is zero
        if (millis <= 0) {
            return 0;
        }

        //  roundup the end time
        double end = Math.ceil((double)this.endTime/1000.0);
        Log.d("getThumbNailPos", String.format("endTimeInSeconds: %s", end));

        // if we are beyond the length, just return the last known position!
        if ((double) millis >= end) {
            // When imageCount is 0 this returns -1.
            return this.imageCount - 1;
        }

        // okay figure out the position!
        Log.d("getThumbNailPos", String.format("imageCount: %s", this.imageCount));

        // figure out the fraction of the timeline reached.
        double sPerT = (double) millis / end;
        Log.d("getThumbNailPos", String.format("sPerT: %s", sPerT));

        // get the thumbnail position based on count of thumbs and where in the timeline we are.
        int pos = (int) Math.ceil( sPerT * this.imageCount) - 1;

        // Ensure a position that is really within the count!
        if (pos < 0) {
            pos = 0;
        }

        // Clamps the index so that rounding can never step past the last image.
        if (pos >= this.imageCount) {
            pos = this.imageCount - 1;
        }

        Log.d("getThumbNailPos", String.format("pos: %s", pos));
        return pos;
    }

	private static final long serialVersionUID = -4866661254845941235L;

	private void readObject(ObjectInputStream aInputStream) throws ClassNotFoundException, IOException {
		 // The read order must match writeObject. The cache strategy is stored as its int value.
		 this.cacheStrategy = CacheStrategyType.valueOf(aInputStream.readInt());
		 this.height = (Integer) aInputStream.readInt();
		 this.width = (Integer) aInputStream.readInt();
		 this.startTime = (Long) aInputStream.readLong();
		 this.endTime = (Long) aInputStream.readLong();
		 this.imageCount = (Integer) aInputStream.readInt();
		 // The thumbnails slot is read as a plain object; writeObject stores null there, so a Disk
		 // strip reads its images from files and a Memory strip comes back without them.
		 this.thumbNails = (SparseArray<Bitmap>)aInputStream.readObject();
     }
		
	private void writeObject(
	      ObjectOutputStream aOutputStream
	 )throws IOException {
		// Throws NullPointerException if cacheStrategy, height, width or imageCount is null.
		aOutputStream.writeInt((this.cacheStrategy).getValue());
		aOutputStream.writeInt(this.height);
		aOutputStream.writeInt(this.width);
		aOutputStream.writeLong(this.startTime);
		aOutputStream.writeLong(this.endTime);
		aOutputStream.writeInt(this.imageCount);
		// Neither SparseArray nor Bitmap is Serializable, so the thumbnails are not written.
		aOutputStream.writeObject(null);
	}

	@Override
	public boolean equals(Object obj) {

		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;

		ParcelableStreamFilmStrip that = (ParcelableStreamFilmStrip) obj;
		return
				Objects.equals(this.cacheStrategy, that.cacheStrategy) &&
				Objects.equals(this.height, that.height) &&
				Objects.equals(this.width, that.width) &&
				Objects.equals(this.startTime, that.startTime) &&
				Objects.equals(this.endTime, that.endTime) &&
				Objects.equals(this.imageCount, that.imageCount) &&
				Objects.equals(this.thumbNails, that.thumbNails);
	}

	@Override
	public int hashCode() {
		return Objects.hash(cacheStrategy, height, width, startTime, endTime, imageCount, thumbNails);
	}

    @Override
    public CacheStrategyType getCacheStrategy() {
        return this.cacheStrategy;
    }

    @Override
    public Long getEndTime() {
    	
    	
        return this.endTime;
    }

    @Override
    public Integer getHeight() {
        return this.height;
    }

    @Override
    public Integer getImageCount() {
        return this.imageCount;
    }

    @Override
    public Long getStartTime() {
        return this.startTime;
    }

    /**
     * Returns null when context is null, when the position is negative, when the image is missing,
     * or when any error occurs. Errors are logged, not thrown.
     */
    @Override
    public Bitmap getThumbNail(Context context, int positionInMillis) {

        if (context == null) {
            return null;
        }

        if (positionInMillis < 0) {
            return null;
        }

        try {
            int pos = getThumbNailPosition(positionInMillis);

            // handle cache directive
            if (this.cacheStrategy == CacheStrategyType.Memory && this.thumbNails != null) {
                // A position with no entry in the array gives null.
                return this.thumbNails.get(pos);
            } else if (this.cacheStrategy == CacheStrategyType.Disk) {
                // Disk files are named by index. Example: index 3 gives
                // mpf/filmstrip/mpf.filmstrip.3 under getFilesDir().
                String name = String.format("%s/%s%s", DIR_CACHE_SPEC, FILE_CACHE_SPEC, pos);
                File thumb = new File(context.getFilesDir().getAbsolutePath() + "/" + name);
                if (thumb.exists()) {
                    return BitmapFactoryInstrumentation.decodeFile(thumb.getPath());
                }
            }
        } catch(Exception e) {
            Log.e("getThumbNail", e.getMessage());
        }

        return null;
    }

    @Override
    public Integer getWidth() {
        return this.width;
    }

    @Override
    public String toJson() {
        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.create();

        return GsonInstrumentation.toJson(gson, this, ParcelableStreamFilmStrip.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel order must match the Parcel constructor. A null cacheStrategy throws here.
        dest.writeInt(this.cacheStrategy.getValue());
        dest.writeInt(this.height);
        dest.writeInt(this.width);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeInt(this.imageCount);
        dest.writeSparseArray(thumbNails);
    }

    /**
     * Ctor
     * @param cacheStrategy storage mechanism.
     * @param height  The height of each frame.
     * @param width The width of each frame.
     * @param startTime The start time.
     * @param endTime The end time in milliseconds.
     * @param imageCount The number of film-strip images.
     * @param thumbNails The thumbnails, kept only for the memory cache strategy.
     */
    public ParcelableStreamFilmStrip(CacheStrategyType cacheStrategy, int height, int width, long startTime, long endTime, int imageCount, SparseArray<Bitmap> thumbNails) {
        this.cacheStrategy = cacheStrategy;
        this.height = height;
        this.width = width;
        this.startTime = startTime;
        this.endTime = endTime;
        this.imageCount = imageCount;

        // Bitmaps are kept only for Memory. Disk gets an empty array, and any other strategy
        // leaves thumbNails null.
        if (cacheStrategy == CacheStrategyType.Memory) {
            this.thumbNails = thumbNails;
        } else if (cacheStrategy == CacheStrategyType.Disk) {
            this.thumbNails = new SparseArray<Bitmap>();
        }
    }

    private ParcelableStreamFilmStrip(Parcel parcel) {
        this.cacheStrategy = StreamFilmStrip.CacheStrategyType.valueOf(parcel.readInt());
        this.height = parcel.readInt();
        this.width = parcel.readInt();
        this.startTime = parcel.readLong();
        this.endTime = parcel.readLong();
        this.imageCount = parcel.readInt();
        // Bitmap's class loader lets readSparseArray rebuild the Parcelable Bitmap values.
        this.thumbNails = parcel.readSparseArray(Bitmap.class.getClassLoader());
    }
    /**
     * Ableness to create ParcelableStreamFilmStrip from Parcel.
     */
    public static final Parcelable.Creator<ParcelableStreamFilmStrip> CREATOR = new Parcelable.Creator<ParcelableStreamFilmStrip>() {
        public ParcelableStreamFilmStrip createFromParcel(Parcel in) {
            return new ParcelableStreamFilmStrip(in);
        }
        
        public ParcelableStreamFilmStrip[] newArray(int size) {
            return new ParcelableStreamFilmStrip[size];
        }
    };
}
