/*
 * Translates a Regs to and from a JSON object whose only key, "ext", holds a nested object. The
 * nested value is handed to Moshi's adapter for RegsExt, so its parsing rules apply inside.
 * Absence of "ext" is tracked in a mask and resolved through a cached defaults constructor.
 */
package com.ixnera.adKit.video.headerbid.springserve.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.`internal`.Util

import java.lang.reflect.Constructor

class RegsJsonAdapter(moshi: Moshi) : JsonAdapter<Regs>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("ext")

    private val regsExtAdapter: JsonAdapter<RegsExt?> = moshi.adapter<RegsExt?>(RegsExt::class.java, emptySet(),
        "regsExt")

    @Volatile
    private var constructorRef: Constructor<Regs>? = null

    override fun toString(): String = buildString(capacity = 26) {
        append("GeneratedJsonAdapter(")
        append("Regs)")
    }

    override fun fromJson(reader: JsonReader): Regs {
        var ext: RegsExt? = null
        // Reading "ext" turns -1 into 0xFFFFFFFE; keeping -1 means the key was absent and the
        // reflective constructor supplies the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    ext = regsExtAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xFFFFFFFE.toInt()) {
            Regs(
                regsExt = ext
            )
        } else {
            // The reflective signature is (RegsExt, int mask, marker) to match the single
            // property.
            val localConstructor: Constructor<Regs> = this.constructorRef ?:
                Regs::class.java.getDeclaredConstructor(RegsExt::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            localConstructor.newInstance(
                ext,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Regs?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ext")
        // A null regsExt is passed on to the nested adapter, which decides whether a JSON null is
        // written.
        regsExtAdapter.toJson(writer, value_.regsExt)
        writer.endObject()
    }
}
