/*
 * Maps the ext object of a bid between JSON and ExtBid, matching keys by index against the options
 * table and skipping unknown ones. A bit mask records whether ss_request_key was seen. If it was,
 * ExtBid is built directly. If not, the Kotlin default-arguments constructor is found by
 * reflection, cached in constructorRef and called with the mask.
 */
package com.ixnera.adKit.video.headerbid.springserve.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * Moshi Generated Adapter for [ExtBid] to decode json.
 *
 */
@Suppress(
    "DEPRECATION",
    "ArrayInDataClass",
    "EnumEntryName",
    "RemoveRedundantQualifierName",
    "UnusedImport"
)
public class ExtBidJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExtBid>() {
    /**
     * ss_request_key is index 0 and bidder is index 3, and the when branches rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ss_request_key", "duration", "iab_cat_parent", "bidder")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "requestKey")

    private val durationAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "duration")

    /**
     * This second String delegate also decodes bidder.
     */
    private val iabCatParentAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "iabCatParent")

    @Volatile
    private var constructorRef: Constructor<ExtBid>? = null

    public override fun fromJson(reader: JsonReader): ExtBid? {
        reader.beginObject()
        // -1 has all 32 bits set, and each set bit asks the constructor to use the default for
        // that parameter. Only bit 0, for requestKey, is ever cleared.
        var mask0 = -1
        var requestKey: String? = null
        var duration: Int? = null
        var iabCatParent: String? = null
        var bidder: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null for ss_request_key throws instead of falling back to a
                    // default.
                    requestKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestKey",
                            "ss_request_key", reader)
                    // requestKey was present, so its default is not needed.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                // duration, iab_cat_parent and bidder accept null and leave no mark in the mask.
                1 -> duration = durationAdapter.fromJson(reader)
                2 -> iabCatParent = iabCatParentAdapter.fromJson(reader)
                3 -> bidder = iabCatParentAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // -2 is -1 with bit 0 cleared, which means ss_request_key was read. The String cast
        // therefore holds.
        if (mask0 == -2) {
            return ExtBid(
                requestKey = requestKey as String,
                duration = duration,
                iabCatParent = iabCatParent,
                bidder = bidder
            )
        } else {
            // Let the synthetic default constructor fill in the missing values.
            val localConstructor: Constructor<ExtBid> = this.constructorRef
                    ?: ExtBid::class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType,
                            String::class.java, String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the constructor's order: the four values, then the mask, then null
            // for the marker parameter. With the key absent, the mask is -1 and the null
            // requestKey is replaced by its default.
            return localConstructor.newInstance(requestKey, duration, iabCatParent, bidder, mask0, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value_: ExtBid?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ss_request_key")
        stringAdapter.toJson(writer, value_.requestKey)
        writer.name("duration")
        durationAdapter.toJson(writer, value_.duration)
        writer.name("iab_cat_parent")
        iabCatParentAdapter.toJson(writer, value_.iabCatParent)
        writer.name("bidder")
        iabCatParentAdapter.toJson(writer, value_.bidder)
        writer.endObject()
    }

    /**
     * 28 is the length of GeneratedJsonAdapter(ExtBid).
     */
    public override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter").append('(').append("ExtBid").append(')')
    }
}
