/*
 * Converts VOD to and from a JSON object keyed "highend" and "lowend". One nullable Int adapter
 * serves both fields. fromJson records which keys were seen in a mask. When both were seen, it
 * calls the plain constructor. Otherwise it calls a cached reflective constructor that supplies
 * the null defaults.
 */
package com.valroto.android.video.player.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VODJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VOD>() {
    private val options: JsonReader.Options = JsonReader.Options.of("highend", "lowend")
    /**
     * The adapter is nullable, so a JSON null is accepted for either key without throwing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "highend")
    @Volatile
    private var constructorRef: Constructor<VOD>? = null

    override fun toString(): String = buildString(25) {
            append("GeneratedJsonAdapter(").append("VOD").append(')') }

    override fun fromJson(reader: JsonReader): VOD = reader.run {
        var highend0: Int? = null
        var lowend0: Int? = null
        var mask0 = -1
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
                0 -> {
                    // An explicit null still clears the bit. It counts as present, and the result
                    // matches the default.
                    highend0 = nullableIntAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    lowend0 = nullableIntAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        endObject()
        // Both bits are clear. For example, {"highend":5} ends with mask0 at 0xfffffffd and takes
        // the else branch with lowend defaulted.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters present
            VOD(
                highend = highend0,
                lowend = lowend0
            )
        } else {
            // The Int types are boxed here to match the nullable parameters. The primitive int is
            // the mask, followed by the marker.
            val localConstructor: Constructor<VOD> =
                    this@VODJsonAdapter.constructorRef ?: VOD::class.java.getDeclaredConstructor(Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this@VODJsonAdapter.constructorRef = it }
            localConstructor.newInstance(
                highend0,
                lowend0,
                mask0,
                null
            )
        }
    }

    /**
     * Writes both keys, in declaration order, including null values.
     */
    override fun toJson(writer: JsonWriter, value_: VOD?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            writer.name("highend")
            nullableIntAdapter.toJson(writer, value_.highend)
            writer.name("lowend")
            nullableIntAdapter.toJson(writer, value_.lowend)
            endObject()
        }
    }
}
