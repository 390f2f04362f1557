/*
 * Captures a snapshot of player state (window index, playback position, stream media and tracking
 * data, caption, preview-pass, full-screen and debug flags, buffer settings and VOD ad data) and
 * moves it by two routes: as an Android Parcel through writeToParcel and CREATOR, and by Java
 * serialization into the app's internal files directory through toFile and fromFile. Each route
 * writes the fields in one fixed order and reads them back in that same order. So writeToParcel
 * must stay in step with the Parcel constructor, and writeObject with readObject. The public
 * constructor wraps the plain argument types in their Parcelable counterparts so that both routes
 * can carry them.
 */
package com.valroto.android.video.player;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.valroto.android.video.player.args.ParcelableStreamAds;
import com.valroto.android.video.player.args.ParcelableStreamMedia;
import com.valroto.android.video.player.args.ParcelableStreamTrackingData;
import com.valroto.android.video.player.args.StreamAds;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamTrackingData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

/**
 * Stores and restores player state from internal storage
 */
public class FoxPlayerSaveState implements Parcelable, Serializable {
    /**
     * Java serialization rejects a stream whose stored version number differs from this one. Files
     * written by toFile therefore stay readable by fromFile only while this value and the sequence
     * written by writeObject stay the same.
     */
    private static final long serialVersionUID = 7829136421241571165L;

    public int windowIndex;
    public long positionMs;
    public ParcelableStreamMedia streamMedia;
    public ParcelableStreamTrackingData streamTrackingData;
    public boolean isClosedCaptioning;
    public boolean isPreviewPass;
    public boolean isFullScreen;
    public boolean isDebugMode;
    public int bookMarkIntervalMs;
    public int minBufferMs;
    public int maxBufferMs;
    public int bufferForPlaybackMs;
    public int bufferForPlaybackAfterRebufferMs;
    /**
     * The public constructor never leaves this or vodPlayedAdGroups null, since it substitutes an
     * empty array. writeToParcel reads the length of both arrays, so neither may be null when a
     * Parcel is written.
     */
    public long[] vodAdMarkers;
    public boolean[] vodPlayedAdGroups;
    /**
     * Unlike the arrays, this may be null. Parcel.writeParcelable and ObjectOutputStream both
     * accept null here and read it back as null.
     */
    public ParcelableStreamAds vodAds;

    public FoxPlayerSaveState(int windowIndex,
                              long positionMs,
                              StreamMedia streamMedia,
                              StreamTrackingData streamTrackingData,
                              boolean isClosedCaptioning,
                              boolean isPreviewPass,
                              boolean isFullScreen,
                              boolean isDebugMode,
                              int bookMarkIntervalMs,
                              int minBufferMs,
                              int maxBufferMs,
                              int bufferForPlaybackMs,
                              int bufferForPlaybackAfterRebufferMs,
                              StreamAds vodAds,
                              long[] vodAdMarkers,
                              boolean[] vodPlayedAdGroups) {

        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
        // Each argument is wrapped in its Parcelable type, so this state holds the wrapper
        // instances. vodAds below is wrapped only when it is present.
        this.streamMedia = new ParcelableStreamMedia(streamMedia);
        this.streamTrackingData = new ParcelableStreamTrackingData(streamTrackingData);
        this.isClosedCaptioning = isClosedCaptioning;
        this.isPreviewPass = isPreviewPass;
        this.isFullScreen = isFullScreen;
        this.isDebugMode = isDebugMode;
        this.bookMarkIntervalMs = bookMarkIntervalMs;
        this.minBufferMs = minBufferMs;
        this.maxBufferMs = maxBufferMs;
        this.bufferForPlaybackMs = bufferForPlaybackMs;
        this.bufferForPlaybackAfterRebufferMs = bufferForPlaybackAfterRebufferMs;
        // Null arrays become empty ones. For example, passing null for vodAdMarkers yields a
        // length-0 array, which writeToParcel writes as a count of 0 followed by an empty array.
        this.vodAdMarkers = vodAdMarkers != null ? vodAdMarkers : new long[] { };
        this.vodPlayedAdGroups = vodPlayedAdGroups != null ? vodPlayedAdGroups : new boolean[] { };
        this.vodAds = vodAds == null ? null : new ParcelableStreamAds(vodAds);
    }

    /**
     * ObjectInputStream calls this in place of default field reading. It must read exactly the
     * sequence writeObject writes, primitives by their typed readers and objects by readObject;
     * otherwise later fields receive bytes meant for their neighbours.
     */
    private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
        windowIndex = ois.readInt();
        positionMs = ois.readLong();
        streamMedia = (ParcelableStreamMedia)ois.readObject();
        streamTrackingData = (ParcelableStreamTrackingData)ois.readObject();
        isClosedCaptioning = ois.readBoolean();
        isPreviewPass = ois.readBoolean();
        isFullScreen = ois.readBoolean();
        isDebugMode = ois.readBoolean();
        bookMarkIntervalMs = ois.readInt();
        minBufferMs = ois.readInt();
        maxBufferMs = ois.readInt();
        bufferForPlaybackMs = ois.readInt();
        bufferForPlaybackAfterRebufferMs = ois.readInt();

        // The arrays and vodAds come back through readObject, so a null stored by writeObject
        // returns here as null, not as an empty array.
        vodAdMarkers = (long[])ois.readObject();
        vodPlayedAdGroups = (boolean[])ois.readObject();
        vodAds = (ParcelableStreamAds)ois.readObject();
    }

    /**
     * Fields are written without calling defaultWriteObject, so this sequence alone is the saved
     * format. Adding a field means writing it here and reading it at the same position in
     * readObject.
     */
    private void writeObject(ObjectOutputStream oos) throws IOException {
        oos.writeInt(windowIndex);
        oos.writeLong(positionMs);
        oos.writeObject(streamMedia);
        oos.writeObject(streamTrackingData);
        oos.writeBoolean(isClosedCaptioning);
        oos.writeBoolean(isPreviewPass);
        oos.writeBoolean(isFullScreen);
        oos.writeBoolean(isDebugMode);
        oos.writeInt(bookMarkIntervalMs);
        oos.writeInt(minBufferMs);
        oos.writeInt(maxBufferMs);
        oos.writeInt(bufferForPlaybackMs);
        oos.writeInt(bufferForPlaybackAfterRebufferMs);

        oos.writeObject(vodAdMarkers);
        oos.writeObject(vodPlayedAdGroups);
        oos.writeObject(vodAds);
    }

    /**
     * Rebuilds state in the order writeToParcel produced. Each nested Parcelable is read with its
     * own class's loader so that it can be instantiated.
     */
    private FoxPlayerSaveState(Parcel parcel) {
        windowIndex = parcel.readInt();
        positionMs = parcel.readLong();
        streamMedia = parcel.readParcelable(ParcelableStreamMedia.class.getClassLoader());
        streamTrackingData = parcel.readParcelable(ParcelableStreamTrackingData.class.getClassLoader());
        // Flags travel as single bytes, and only 1 reads as true. writeToParcel writes 1 or 0.
        isClosedCaptioning = parcel.readByte() == 1;
        isPreviewPass = parcel.readByte() == 1;
        isFullScreen = parcel.readByte() == 1;
        isDebugMode = parcel.readByte() == 1;
        bookMarkIntervalMs = parcel.readInt();
        minBufferMs = parcel.readInt();
        maxBufferMs = parcel.readInt();
        bufferForPlaybackMs = parcel.readInt();
        bufferForPlaybackAfterRebufferMs = parcel.readInt();

        // The explicit count written before each array sizes the destination. For example, three
        // markers give a count of 3, then a new long[3], which readLongArray fills.
        vodAdMarkers = new long[parcel.readInt()];
        parcel.readLongArray(vodAdMarkers);
        vodPlayedAdGroups = new boolean[parcel.readInt()];
        parcel.readBooleanArray(vodPlayedAdGroups);
        vodAds = parcel.readParcelable(ParcelableStreamAds.class.getClassLoader());
    }

    /**
     * Android looks up this static field by the name CREATOR when unparcelling. createFromParcel
     * delegates to the private Parcel constructor.
     */
    public static final Parcelable.Creator<FoxPlayerSaveState> CREATOR =
            new Parcelable.Creator<FoxPlayerSaveState>() {
                public FoxPlayerSaveState createFromParcel(Parcel parcel) {
                    return new FoxPlayerSaveState(parcel);
                }

                public FoxPlayerSaveState[] newArray(int size) {
                    return new FoxPlayerSaveState[size];
                }
            };

    /**
     * Two states are equal when all sixteen fields match. Arrays are compared element by element
     * with Arrays.equals, nested objects through their own equals, and primitives are boxed for
     * Objects.equals.
     */
    @Override
    public boolean equals(Object o) {

        if (this == o)
            return true;

        if (o == null || getClass() != o.getClass())
            return false;

        FoxPlayerSaveState state = (FoxPlayerSaveState)o;

        return !(!Objects.equals(this.windowIndex, state.windowIndex) ||
                 !Objects.equals(this.positionMs, state.positionMs) ||
                 !Objects.equals(this.streamMedia, state.streamMedia) ||
                 !Objects.equals(this.streamTrackingData, state.streamTrackingData) ||
                 !Objects.equals(this.isClosedCaptioning, state.isClosedCaptioning) ||
                 !Objects.equals(this.isPreviewPass, state.isPreviewPass) ||
                 !Objects.equals(this.isFullScreen, state.isFullScreen) ||
                 !Objects.equals(this.isDebugMode, state.isDebugMode) ||
                 !Objects.equals(this.bookMarkIntervalMs, state.bookMarkIntervalMs) ||
                 !Objects.equals(this.minBufferMs, state.minBufferMs) ||
                 !Objects.equals(this.maxBufferMs, state.maxBufferMs) ||
                 !Objects.equals(this.bufferForPlaybackMs, state.bufferForPlaybackMs) ||
                 !Objects.equals(this.bufferForPlaybackAfterRebufferMs, state.bufferForPlaybackAfterRebufferMs) ||
                 !Arrays.equals(this.vodAdMarkers, state.vodAdMarkers) ||
                 !Arrays.equals(this.vodPlayedAdGroups, state.vodPlayedAdGroups) ||
                 !Objects.equals(this.vodAds, state.vodAds));
    }

    /**
     * Nothing written to the Parcel is a file descriptor, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(windowIndex);
        parcel.writeLong(positionMs);
        parcel.writeParcelable(streamMedia, flags);
        parcel.writeParcelable(streamTrackingData, flags);
        parcel.writeByte(isClosedCaptioning ? (byte)1 : 0);
        parcel.writeByte(isPreviewPass ? (byte)1 : 0);
        parcel.writeByte(isFullScreen ? (byte)1 : 0);
        parcel.writeByte(isDebugMode ? (byte)1 : 0);
        parcel.writeInt(bookMarkIntervalMs);
        parcel.writeInt(minBufferMs);
        parcel.writeInt(maxBufferMs);
        parcel.writeInt(bufferForPlaybackMs);
        parcel.writeInt(bufferForPlaybackAfterRebufferMs);

        // Each array is preceded by its length so that the Parcel constructor can allocate it
        // before reading. Both arrays must therefore be non-null here.
        parcel.writeInt(vodAdMarkers.length);
        parcel.writeLongArray(vodAdMarkers);
        parcel.writeInt(vodPlayedAdGroups.length);
        parcel.writeBooleanArray(vodPlayedAdGroups);
        parcel.writeParcelable(vodAds, flags);
    }

    /**
     * Returns the state saved under fileName in the app's internal files directory. It returns
     * null when the file is absent or when reading or deserializing throws an IOException or
     * ClassNotFoundException; those failures are logged, not thrown. An object that was read
     * successfully is still returned even if closing the streams fails afterwards.
     */
    public static FoxPlayerSaveState fromFile(Context context, String fileName) {
        ObjectInputStream ois = null;
        FileInputStream fis = null;
        FoxPlayerSaveState state = null;

        try {
            // check the file exists
            File file = new File(context.getFilesDir().getAbsolutePath() + "/" + fileName);
            if (!file.exists())
                return null;

            fis = context.openFileInput(fileName);
            ois = new ObjectInputStream(fis);
            state = (FoxPlayerSaveState)ois.readObject();
        }
        catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            Log.e("fromFile", e.getMessage() != null ? e.getMessage() : "error");
        }
        finally {
            // fis is closed on its own as well, which covers the case where the ObjectInputStream
            // constructor threw and ois is still null.
            try {
                if (ois != null) {
                    ois.close();
                }
                if (fis != null) {
                    fis.close();
                }
            }
            catch (IOException e) {
                Log.e("fromFile", e.getMessage());
            }
        }

        return state;
    }

    /**
     * Serializes this state into fileName inside the app's internal files directory and returns
     * that File, or null if opening or writing throws. MODE_PRIVATE replaces any existing file
     * rather than appending to it. fromFile reads the file back under the same name.
     */
    public File toFile(Context context, String fileName) {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        File file = null;

        try {
            fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(this);
            // Assigned only after writeObject has returned, so a null result means the write did
            // not complete. A later failure while closing is only logged, and the File is still
            // returned.
            file = new File(context.getFilesDir().getAbsolutePath() + "/" + fileName);
        }
        catch (IOException e) {
            e.printStackTrace();
            Log.e("toFile", e.getMessage() != null ? e.getMessage() : "error");
        }
        finally {
            try {
                // Closing oos first flushes its buffered bytes into fos. fos is also closed on its
                // own for the case where the ObjectOutputStream constructor threw and oos is null.
                if (oos != null) {
                    oos.close();
                }
                if (fos != null) {
                    fos.close();
                }
            }
            catch (IOException e) {
                Log.e("toFile", e.getMessage());
            }
        }

        return file;
    }
}
