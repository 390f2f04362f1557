/*
 * Maps the response-level ext object, with keys ad_cache_key and region, between JSON and Ext.
 * Both keys go through one String delegate, and both reject an explicit null. Each key that is
 * seen clears its own bit in mask0. When both were seen, the plain constructor is used; otherwise
 * a default-arguments constructor, cached after the first lookup, lets Ext supply the missing
 * values.
 */
package com.ixnera.adKit.video.headerbid.springserve.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * Moshi Generated Adapter for [Ext] to decode json.
 *
 */
@Suppress(
    "DEPRECATION",
    "ArrayInDataClass",
    "EnumEntryName",
    "RemoveRedundantQualifierName",
    "UnusedImport"
)
public class ExtJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Ext>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ad_cache_key", "region")

    /**
     * This delegate serves region too, because both values are strings.
     */
    private val adCacheKeyAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "adCachekey")

    /**
     * Holds the constructor after the first lookup and is volatile so other threads see it. A
     * concurrent first call just looks the constructor up again.
     */
    @Volatile
    private var constructorRef: Constructor<Ext>? = null

    public override fun fromJson(reader: JsonReader): Ext? {
        reader.beginObject()
        var adCachekey: String? = null
        var region: String? = null
        // Bit 0 tracks ad_cache_key and bit 1 tracks region. A bit left set asks the constructor
        // for that parameter's default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    adCachekey = adCacheKeyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adCachekey",
                            "ad_cache_key", reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    region = adCacheKeyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("region", "region",
                            reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, so both keys were read and the casts hold. If only
        // ad_cache_key is present, the mask is -2 and region takes the default path.
        if (mask0 == -4) {
            return Ext(
                adCachekey = adCachekey as String,
                region = region as String
            )
        } else {
            // Let the synthetic default constructor fill in the missing values.
            val localConstructor: Constructor<Ext> = this.constructorRef
                    ?: Ext::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            // The trailing null fills the marker parameter. The mask tells the constructor which
            // of the two strings to replace.
            return localConstructor.newInstance(adCachekey, region, mask0, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value_: Ext?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ad_cache_key")
        adCacheKeyAdapter.toJson(writer, value_.adCachekey)
        writer.name("region")
        adCacheKeyAdapter.toJson(writer, value_.region)
        writer.endObject()
    }

    /**
     * 25 is the length of GeneratedJsonAdapter(Ext).
     */
    public override fun toString(): String = buildString(25) {
        append("GeneratedJsonAdapter").append('(').append("Ext").append(')')
    }
}
