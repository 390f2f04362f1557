/*
 * Converts a seatbid object, whose only known key is bid, to and from Seatbid. The bid array is
 * passed to a List<Bid> delegate from Moshi, so each element is decoded by whatever adapter Moshi
 * resolves for Bid. Any other keys are skipped.
 */
package com.ixnera.adKit.video.headerbid.springserve.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

/**
 * Moshi Generated Adapter for [Seatbid] to decode json.
 *
 */
@Suppress(
    "DEPRECATION",
    "ArrayInDataClass",
    "EnumEntryName",
    "RemoveRedundantQualifierName",
    "UnusedImport"
)
public class SeatbidJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Seatbid>() {
    private val options: JsonReader.Options = JsonReader.Options.of("bid")

    /**
     * Resolved once at construction from the parameterized List<Bid> type.
     */
    private val bidListAdapter: JsonAdapter<List<Bid>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Bid::class.java), emptySet(), "bid")

    public override fun fromJson(reader: JsonReader): Seatbid? {
        reader.beginObject()
        var bid: List<Bid>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null here throws instead of becoming an empty list.
                0 -> bid = bidListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bid", "bid",
                        reader)

            }
        }
        reader.endObject()
        // Only a missing bid key falls back to an empty list.
        return Seatbid(
            bid = bid ?: emptyList()
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Seatbid?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bid")
        bidListAdapter.toJson(writer, value_.bid)
        writer.endObject()
    }

    /**
     * 29 is the length of GeneratedJsonAdapter(Seatbid).
     */
    public override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter").append('(').append("Seatbid").append(')')
    }
}
