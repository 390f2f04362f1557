/*
 * Maps a Publisher to and from a JSON object keyed by "id". Missing keys fall back to Kotlin
 * defaults through a mask passed to a reflective constructor, and the constructor is looked up
 * once and kept in constructorRef. Unknown keys are skipped, and a repeated "id" keeps its last
 * value.
 */
package com.ixnera.adKit.video.headerbid.springserve.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.`internal`.Util

import java.lang.reflect.Constructor

class PublisherJsonAdapter(moshi: Moshi) : JsonAdapter<Publisher>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("id")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<Publisher>? = null

    override fun toString(): String = buildString(capacity = 31) {
        append("GeneratedJsonAdapter(")
        append("Publisher)")
    }

    override fun fromJson(reader: JsonReader): Publisher {
        var id: String? = null
        // The mask starts at all ones; after "id" is read it becomes 0xFFFFFFFE, which is the
        // single value that selects the plain constructor below.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
            }
        }
        reader.endObject()
        // Any other mask value means "id" never appeared, for example {"other":1} leaves -1, so
        // the defaults path is taken.
        return if (mask0 == 0xFFFFFFFE.toInt()) {
            Publisher(
                id = id
            )
        } else {
            // The parameter types must match the defaults constructor exactly, as (String, int
            // mask, marker); a mismatch fails at getDeclaredConstructor.
            val localConstructor: Constructor<Publisher> = this.constructorRef ?:
                Publisher::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            localConstructor.newInstance(
                id,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Publisher?) {
        // A null Publisher is rejected here, so callers that need null handling wrap the adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
