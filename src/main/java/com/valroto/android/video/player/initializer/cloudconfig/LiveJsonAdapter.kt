/*
 * Reads and writes Live as a JSON object with the keys "highend" and "lowend", using one nullable
 * Int adapter from Moshi for both values. Unknown keys are skipped. A bit mask tracks which of the
 * two keys were present, and that decides between the plain constructor and a cached reflective
 * one that applies defaults.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LiveJsonAdapter (moshi: Moshi) : JsonAdapter<Live>() {

    private val options: JsonReader.Options = JsonReader.Options.of("highend", "lowend")

    /**
     * One adapter serves both fields. The boxed Integer type lets a JSON null pass through as null
     * instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
        Int::class.javaObjectType, emptySet(), "highend"
    )

    @Volatile
    private var constructorRef: Constructor<Live>? = null
    
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Live").append(')')
    }

    @Suppress("UNCHECKED_CAST") override fun fromJson(reader: JsonReader): Live {
        var result0: Int? = null
        var result1: Int? = null
        // Bit 0 clears when highend is read and bit 1 when lowend is read, so -1 means nothing has
        // been read yet.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Unlike in the config adapters, null is accepted here. A key that is present
                    // with a null value still clears its bit, so the plain constructor then
                    // receives null for it.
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
            Live(
                highend = result0,
                lowend = result1
            )
        } else {
            // Example: for {"lowend": 5}, mask0 ends as 0xfffffffe, so bit 0 stays set and highend
            // is defaulted.
            val localConstructor = constructorRef
                ?: Live::class.java.getDeclaredConstructor(Integer::class.java, Integer::class.java,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localConstructor.newInstance(result0, result1, mask0, null)
        }
    }

    /**
     * Both names are always emitted. A null field becomes a JSON null or is dropped, depending on
     * the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Live?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("highend")
        nullableIntAdapter.toJson(writer, value.highend)
        writer.name("lowend")
        nullableIntAdapter.toJson(writer, value.lowend)
        writer.endObject()
    }
}
