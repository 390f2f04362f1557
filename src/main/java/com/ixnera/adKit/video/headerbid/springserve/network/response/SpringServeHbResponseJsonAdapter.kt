/*
 * Decodes the top-level bidder response object into SpringServeHbResponse and encodes it back. The
 * seatbid array goes through a List<Seatbid> delegate and ext goes through the Ext delegate; both
 * are resolved from Moshi at construction. seatbid is optional and defaults to an empty list. ext
 * is mandatory, and the whole decode fails if it is absent or null.
 */
package com.ixnera.adKit.video.headerbid.springserve.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

/**
 * Moshi Generated Adapter for [SpringServeHbResponse] to decode json.
 *
 */
@Suppress(
    "DEPRECATION",
    "ArrayInDataClass",
    "EnumEntryName",
    "RemoveRedundantQualifierName",
    "UnusedImport"
)
public class SpringServeHbResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SpringServeHbResponse>() {
    /**
     * Index 0 is seatbid and index 1 is ext, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("seatbid", "ext")

    private val seatbidListAdapter: JsonAdapter<List<Seatbid>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Seatbid::class.java), emptySet(), "seatbid")

    private val extAdapter: JsonAdapter<Ext> = moshi.adapter(Ext::class.java, emptySet(), "ext")

    public override fun fromJson(reader: JsonReader): SpringServeHbResponse? {
        reader.beginObject()
        var seatbid: List<Seatbid>? = null
        var ext: Ext? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // Null is rejected even though seatbid has a default; only an absent key falls
                // back.
                0 -> seatbid = seatbidListAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("seatbid", "seatbid", reader)
                1 -> ext = extAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("ext", "ext", reader)
            }
        }
        reader.endObject()
        // A missing ext is detected only here, after the whole object has been read and closed.
        return SpringServeHbResponse(
            seatbid = seatbid ?: emptyList(),
            ext = ext ?: throw Util.missingProperty("ext", "ext", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: SpringServeHbResponse?): Unit {
        // A null response throws, so callers that need to handle nulls must use a nullSafe
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("seatbid")
        seatbidListAdapter.toJson(writer, value_.seatbid)
        writer.name("ext")
        extAdapter.toJson(writer, value_.ext)
        writer.endObject()
    }

    /**
     * 43 is the length of GeneratedJsonAdapter(SpringServeHbResponse): 20 + 1 + 21 + 1.
     */
    public override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter").append('(').append("SpringServeHbResponse").append(')')
    }
}
