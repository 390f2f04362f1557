/*
 * Reads and writes a RegsExt as a JSON object with "us_privacy" and "gdpr", delegating each value
 * to a Moshi adapter for its type. fromJson keeps one mask bit per key, and the constructor is
 * chosen from the final mask. toJson writes both names in a fixed order regardless of their
 * values.
 */
package com.ixnera.adKit.video.headerbid.springserve.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.`internal`.Util

import java.lang.reflect.Constructor

class RegsExtJsonAdapter(moshi: Moshi) : JsonAdapter<RegsExt>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("us_privacy", "gdpr")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "usPrivacy")

    /**
     * The boxed Integer type is requested so that a JSON null or a missing value can be held in
     * gdpr instead of failing as a primitive int.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "gdpr")

    @Volatile
    private var constructorRef: Constructor<RegsExt>? = null

    override fun toString(): String = buildString(capacity = 29) {
        append("GeneratedJsonAdapter(")
        append("RegsExt)")
    }

    override fun fromJson(reader: JsonReader): RegsExt {
        var usPrivacy: String? = null
        var gdpr: Int? = null
        // "us_privacy" clears bit 0 and "gdpr" clears bit 1; with both keys the mask ends at
        // 0xFFFFFFFC, while with only "gdpr" it ends at 0xFFFFFFFD, so bit 0 stays set and
        // usPrivacy takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    usPrivacy = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    gdpr = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
            }
        }
        reader.endObject()
        // Only the value with both low bits cleared means every parameter was supplied; each
        // partial or empty object goes through the reflective path.
        return if (mask0 == 0xFFFFFFFC.toInt()) {
            RegsExt(
                usPrivacy = usPrivacy,
                gdpr = gdpr
            )
        } else {
            // The signature lists the two property types in declaration order, boxed Integer for
            // gdpr, then the int mask and the marker, which is the shape Kotlin gives the defaults
            // constructor.
            val localConstructor: Constructor<RegsExt> = this.constructorRef ?:
                RegsExt::class.java.getDeclaredConstructor(String::class.java, java.lang.Integer::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            localConstructor.newInstance(
                usPrivacy,
                gdpr,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RegsExt?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("us_privacy")
        stringAdapter.toJson(writer, value_.usPrivacy)
        writer.name("gdpr")
        integerAdapter.toJson(writer, value_.gdpr)
        writer.endObject()
    }
}
