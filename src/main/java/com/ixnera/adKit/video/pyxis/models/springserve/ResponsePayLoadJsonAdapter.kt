/*
 * Converts between JSON and ResponsePayLoad using the same mask-and-defaults approach as
 * RequestPayLoadJsonAdapter, with two keys instead of eight: seatbid uses mask bit 0 and ext uses
 * bit 1. When both keys appear, the public constructor is used. Otherwise the cached reflective
 * defaults constructor fills in whichever keys are missing.
 */
package com.ixnera.adKit.video.pyxis.models.springserve

import com.ixnera.adKit.video.headerbid.springserve.network.response.Ext
import com.ixnera.adKit.video.headerbid.springserve.network.response.Seatbid
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ResponsePayLoadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ResponsePayLoad>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "seatbid",
            "ext",
        )

    private val seatbidAdapter: JsonAdapter<List<Seatbid?>?> =
        moshi.adapter<List<Seatbid?>?>(
            Types.newParameterizedType(
                List::class.java,
                Seatbid::class.java,
            ),
            emptySet(),
            "seatbid",
        )
    private val extAdapter: JsonAdapter<Ext?> =
        moshi.adapter<Ext?>(Ext::class.java, emptySet(), "ext")

    @Volatile
    private var constructorRef: Constructor<ResponsePayLoad>? = null

    override fun fromJson(reader: JsonReader): ResponsePayLoad {
        var seatbid: List<Seatbid?>? = null
        var ext: Ext? = null

        // Each key read clears its bit, so any set bit marks an absent key that will be defaulted.
        var mask0 = 0xffffffff.toInt()

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    seatbid = seatbidAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    ext = extAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc has only bits 0 and 1 cleared, meaning both keys were seen. Example:
        // {"ext":{}} gives 0xfffffffd, so seatbid becomes an empty list from its default. By
        // contrast, {"seatbid":null} gives 0xfffffffe and seatbid stays null, because the key
        // counts as present.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are present.
            @Suppress("UNCHECKED_CAST")
            ResponsePayLoad(
                seatbid,
                ext,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ResponsePayLoad> =
                this.constructorRef ?: ResponsePayLoad::class.java.getDeclaredConstructor(
                    List::class.java,
                    Ext::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                seatbid,
                ext,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: ResponsePayLoad?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Both names are always written; how a null seatbid or ext comes out is left to the child
        // adapter and the writer's settings.
        writer.beginObject()
        writer.name("seatbid")
        seatbidAdapter.toJson(writer, value.seatbid)
        writer.name("ext")
        extAdapter.toJson(writer, value.ext)
        writer.endObject()
    }

    /**
     * The capacity 37 equals the length of the built text: 20 + 1 + 15 + 1 characters.
     */
    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter").append('(').append("ResponsePayLoad").append(')')
        }
}
