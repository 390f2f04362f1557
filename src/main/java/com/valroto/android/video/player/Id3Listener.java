package com.valroto.android.video.player;

import android.util.Log;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataOutput;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;
import java.util.regex.Pattern;

import com.google.android.exoplayer2.metadata.id3.PrivFrame;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;

/** Also a Player.Listener, so it is added to the player with addListener (ExoPlayer 2.19). */
public class Id3Listener implements MetadataOutput, Player.Listener {
    //region Public Interfaces

    public interface TagEventListener {
        /**
         * Receives the owner string of any PRIV frame whose owner contains "nielsen" in any case.
         */
        void onNielsenDTVRTag(String value);
        /**
         * Receives the UTC time parsed from a text frame value such as 2021-03-04T05:06:07.089.
         */
        void onWallClockTag(Date date);
        /**
         * Receives the value of every text information frame (the live listeners pass it on as a
         * raw ID3 tag); by default ignored.
         */
        default void onID3Tag(String tag) {}
    }

    //endregion

    //region Public Members
    public TagEventListener tagEventListener;
    //endregion

    //region Constructors

    /**
     * Constructor.
     * @param tagEventListener Event listener for tag events
     */
    public Id3Listener(TagEventListener tagEventListener) throws IllegalArgumentException {
        // Rejected here so onMetadata can call the listener with no null check.
        if (Objects.equals(tagEventListener, null)) {
            throw new IllegalArgumentException("tagEventListener argument cannot be NULL");
        }
        this.tagEventListener = tagEventListener;
    }

    //endregion

    //region MetadataOutput Implementation

    /**
     * MetadataOutput implementation
     * @param metadata metadata entries received from the stream
     */
    @Override
    public void onMetadata(Metadata metadata) {
        for (int i = 0; i < metadata.length(); i++) {
            Metadata.Entry entry = metadata.get(i);

            if (entry instanceof PrivFrame) {
                PrivFrame id3Format = (PrivFrame) entry;

                // Case-insensitive match; the owner is passed on, not the frame's data.
                if (id3Format.owner.toLowerCase().contains("nielsen")) {
                    tagEventListener.onNielsenDTVRTag(id3Format.owner);
                }
            }

            if (entry instanceof TextInformationFrame) {
                TextInformationFrame id3Format = (TextInformationFrame) entry;
                String s = id3Format.value;
                tagEventListener.onID3Tag(s);

                // The dot is unescaped, so any single character between seconds and milliseconds
                // passes this check, yet parsing then needs a literal dot and throws
                // ParseException, which is only logged.
                String format = "\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}.\\d{3}";

                if (Pattern.matches(format, s)) {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
                    // The value carries no zone, so it is read as UTC.
                    formatter.setTimeZone(TimeZone.getTimeZone("UTC"));

                    try {
                        Date date = formatter.parse(s);
                        tagEventListener.onWallClockTag(date);
                    }
                    catch (ParseException e) {
                        Log.e("onMetadata", e.getMessage());
                    }
                }
            }
        }
    }

    //endregion
}
