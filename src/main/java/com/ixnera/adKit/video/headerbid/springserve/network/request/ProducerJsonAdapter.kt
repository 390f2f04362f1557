/*
 * Converts between a Producer and a JSON object with the single key "domain" using Moshi. fromJson
 * reads keys into locals and records in a bit mask which ones appeared. It then calls the
 * constructor directly when every key was present, or a cached reflective constructor that fills
 * in defaults when some were absent. toJson always writes the "domain" key and leaves null
 * handling to the string adapter and the writer.
 */
package com.ixnera.adKit.video.headerbid.springserve.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.`internal`.Util

import java.lang.reflect.Constructor

class ProducerJsonAdapter(moshi: Moshi) : JsonAdapter<Producer>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("domain")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "domain")

    @Volatile
    private var constructorRef: Constructor<Producer>? = null

    override fun toString(): String = buildString(capacity = 30) {
        append("GeneratedJsonAdapter(")
        append("Producer)")
    }

    override fun fromJson(reader: JsonReader): Producer {
        var domain: String? = null
        // Each set bit marks a constructor parameter that should take its default; reading
        // "domain" clears bit 0, so {"domain":"x"} ends at 0xFFFFFFFE and {} stays at -1.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A name outside options gives -1, and both the name and its value are skipped
                    // so the reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    domain = stringAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit and passes null, which matches
                    // the default, so the result is the same either way.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xFFFFFFFE.toInt()) {
            Producer(
                domain = domain
            )
        } else {
            // Kotlin's defaults constructor takes the arguments, then the mask, then a marker, and
            // substitutes the declared default for each parameter whose bit is still set; the
            // lookup is cached in the volatile field, though two first calls at once may each
            // perform it.
            val localConstructor: Constructor<Producer> = this.constructorRef ?:
                Producer::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            localConstructor.newInstance(
                domain,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Producer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("domain")
        stringAdapter.toJson(writer, value_.domain)
        writer.endObject()
    }
}
