/*
 * Parsed document fields are copied into a parcelable release. Only the format string needs work,
 * because it becomes a FormatType.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamDocumentRelease;
import com.valroto.android.video.player.args.StreamDocumentRelease;

/**
 * A document released with a media item (film strip, captions). The format is matched by the
 * FormatType names; any other value is Invalid.
 */
public class DocumentRelease {

    public String format;
    public String url;
    public Integer width;
    public Integer height;
    public Double aspectRatio;

    public DocumentRelease() {
    }

    public StreamDocumentRelease toStreamDocumentRelease() {
        StreamDocumentRelease.FormatType formatType = StreamDocumentRelease.FormatType.Invalid;
        // The match is exact and case-sensitive on the enum name: "XML" gives XML, while "xml" or
        // a null format stays Invalid. The names are distinct, so at most one constant matches.
        for (StreamDocumentRelease.FormatType type : StreamDocumentRelease.FormatType.values()) {
            if (type.name().equals(format)) {
                formatType = type;
            }
        }
        return new ParcelableStreamDocumentRelease(formatType, url, width, height, aspectRatio);
    }
}
