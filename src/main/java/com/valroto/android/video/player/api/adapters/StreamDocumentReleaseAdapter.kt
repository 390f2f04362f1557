/*
 * Converts metadata DocumentRelease records into StreamDocumentRelease values, mapping the raw
 * format string onto a FormatType and defaulting missing numeric fields.
 */
package com.valroto.android.video.player.api.adapters

import com.valroto.android.foxkit.metadata.api.responses.common.DocumentRelease
import com.valroto.android.video.player.args.ParcelableStreamDocumentRelease
import com.valroto.android.video.player.args.StreamDocumentRelease

class StreamDocumentReleaseAdapter {
    fun convertToStreamDocument(documentReleaseList: List<DocumentRelease>): List<StreamDocumentRelease> {
        return documentReleaseList.map {
            val rawFormat = it.format
            // Compares the raw string with each constant's exact name, so case matters: "XML" maps
            // to XML, but "xml" or a null format falls through to Invalid.
            val format = when (rawFormat) {
                StreamDocumentRelease.FormatType.Filmstrip.name -> StreamDocumentRelease.FormatType.Filmstrip
                StreamDocumentRelease.FormatType.SCC.name -> StreamDocumentRelease.FormatType.SCC
                StreamDocumentRelease.FormatType.Unknown.name -> StreamDocumentRelease.FormatType.Unknown
                StreamDocumentRelease.FormatType.XML.name -> StreamDocumentRelease.FormatType.XML
                else -> StreamDocumentRelease.FormatType.Invalid
            }

            // A null url becomes an empty string, and a null width, height or aspect ratio becomes
            // 0 or 0.0, so the result never holds null for these fields.
            ParcelableStreamDocumentRelease(
                format,
                it.url.orEmpty(),
                it.width ?: 0,
                it.height ?: 0,
                it.aspectRatio ?: 0.0
            )
        }
    }
}
