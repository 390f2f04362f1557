/*
 * Converts VOD to and from a JSON object holding the nullable integers "highend" and "lowend",
 * following the same flow as the Live adapter. Names are matched by index, and unknown names are
 * skipped. Presence is recorded in a bit mask. The object is then built either directly or through
 * a cached default-argument constructor.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.valroto.android.video.player.cloudconfig.VOD
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VODJsonAdapter (moshi: Moshi) : JsonAdapter<VOD>() {

    /**
     * selectName matches each key against these prebuilt names and yields 0 or 1, or -1 for a key
     * outside the list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("highend", "lowend")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
        Int::class.javaObjectType, emptySet(), "highend"
    )

    /**
     * Stays null until the first object that lacks a key arrives, so complete inputs never touch
     * reflection.
     */
    @Volatile
    private var constructorRef: Constructor<VOD>? = null
    
    override fun toString(): String = buildString(25) {
        append("GeneratedJsonAdapter(").append("VOD").append(')')
    }

    @Suppress("UNCHECKED_CAST") override fun fromJson(reader: JsonReader): VOD {
        var result0: Int? = null
        var result1: Int? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // skipName must come before skipValue, because selectName leaves an unmatched
                    // name unconsumed.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    result0 = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    result1 = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Bits still set mark properties missing from the JSON, which then take their defaults.
        return if (mask0 == 0xfffffffc.toInt()) {
            VOD(
                highend = result0,
                lowend = result1
            )
        } else {
            // With an empty object {}, mask0 stays -1, so both properties come from their
            // defaults.
            val localConstructor = constructorRef
                ?: VOD::class.java.getDeclaredConstructor(Integer::class.java, Integer::class.java,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localConstructor.newInstance(result0, result1, mask0, null)
        }
    }

    /**
     * Writes highend before lowend, whatever order they were read in.
     */
    override fun toJson(writer: JsonWriter, value: VOD?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("highend")
        nullableIntAdapter.toJson(writer, value.highend)
        writer.name("lowend")
        nullableIntAdapter.toJson(writer, value.lowend)
        writer.endObject()
    }
}
