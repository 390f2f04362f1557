/*
 * A document release keeps its format as a FormatType, and each constant has a fixed int value for
 * storage.
 */
package com.valroto.android.video.player.args;

/**
 * Read side of the stream data that ParcelableStreamDocumentRelease carries.
 */
public interface StreamDocumentRelease {
    Double getAspectRatio();
    FormatType getFormat();
    Integer getHeight();
    String getUrl();
    Integer getWidth();

    enum FormatType {
        Invalid(0), Filmstrip(1), SCC(2), XML(3), Unknown(4);

        private final int value;

        FormatType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * The constant whose value is given, or Invalid when none has it.
         */
        public static FormatType valueOf(int value) {
            // Linear scan over the constants. valueOf(3) gives XML; an unmatched value such as 7
            // falls back to Invalid, which also answers for 0.
            for (FormatType type : values()) {
                if (type.value == value) return type;
            }
            return Invalid;
        }
    }
}
