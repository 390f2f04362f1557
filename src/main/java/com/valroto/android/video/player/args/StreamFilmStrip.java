/*
 * Sizes and image count are nullable. getThumbNail needs an Android Context and takes the playback
 * position in milliseconds, and toJson serializes the strip.
 */
package com.valroto.android.video.player.args;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Read side of the stream data that ParcelableStreamFilmStrip carries.
 */
public interface StreamFilmStrip {
    CacheStrategyType getCacheStrategy();
    Long getEndTime();
    Integer getHeight();
    Integer getImageCount();
    Long getStartTime();
    Bitmap getThumbNail(Context context, int positionInMillis);
    Integer getWidth();
    String toJson();

    enum CacheStrategyType {
        Memory(0), Disk(1);

        private final int value;

        CacheStrategyType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * The constant whose value is given, or Memory when none has it.
         */
        public static CacheStrategyType valueOf(int value) {
            // Linear scan over the constants: valueOf(1) gives Disk, while 0 and any unmatched
            // value such as 5 both give Memory, so an unknown value cannot be told apart from 0.
            for (CacheStrategyType type : values()) {
                if (type.value == value) return type;
            }
            return Memory;
        }
    }
}
