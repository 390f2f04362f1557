/*
 * Converts PyxisSpringServeResponseData to and from JSON with Moshi. Every property is nullable,
 * so reading accepts JSON nulls and absent keys without throwing. The two properties with
 * defaults, pyxis_stream_id and hb_response_code, are tracked in a bit mask: an absent key
 * receives the class default, while an explicit null stays null. When both keys appear the plain
 * constructor runs; otherwise a cached reflective constructor applies the defaults.
 */
package com.ixnera.adKit.video.pyxis.models.springserve

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PyxisSpringServeResponseDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PyxisSpringServeResponseData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("eventName", "eventID", "device_event_timestamp", "hb_response_payload", "pyxis_stream_id", "hb_response_code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "eventName")

    private val responsePayloadAdapter: JsonAdapter<ResponsePayLoad> = moshi.adapter(ResponsePayLoad::class.java, emptySet(), "responsePayload")

    /**
     * Uses the boxed Integer type so that hb_response_code can hold null.
     */
    private val responseCodeAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "responseCode")

    override fun fromJson(reader: JsonReader): PyxisSpringServeResponseData {
        reader.beginObject()
        // Bit 4 belongs to pyxis_stream_id and bit 5 to hb_response_code. Each bit stays set while
        // its key has not been seen.
        var mask0 = -1
        var eventName: String? = null
        var eventId: String? = null
        var eventUtcIsoString: String? = null
        var responsePayload: ResponsePayLoad? = null
        var pyxisStreamId: String? = null
        var responseCode: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> eventName = stringAdapter.fromJson(reader)
                1 -> eventId = stringAdapter.fromJson(reader)
                2 -> eventUtcIsoString = stringAdapter.fromJson(reader)
                3 -> responsePayload = responsePayloadAdapter.fromJson(reader)
                4 -> {
                    // An explicit null still clears the bit, so the property ends up null rather
                    // than the empty-string default.
                    pyxisStreamId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    responseCode = responseCodeAdapter.fromJson(reader)
                    // This clears bit 5 (value 32). With both keys read, -1 becomes 0xffffffcf,
                    // because 16 + 32 = 48 = 0x30.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // Example: if only pyxis_stream_id arrives, the mask is 0xffffffdf and this test fails.
        // The else branch then lets the constructor put the default 0 in responseCode.
        if (mask0 == 0xffffffcf.toInt()) {
            return PyxisSpringServeResponseData(
                eventName = eventName,
                eventId = eventId,
                eventUtcIsoString = eventUtcIsoString,
                responsePayload = responsePayload,
                pyxisStreamId = pyxisStreamId,
                responseCode = responseCode
            )
        } else {
            // The parameter list must match Kotlin's defaults constructor: the six properties,
            // then the int mask, then the marker, which is passed as null below.
            val localConstructor: Constructor<PyxisSpringServeResponseData> = constructorRef ?: PyxisSpringServeResponseData::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, ResponsePayLoad::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            return localConstructor.newInstance(eventName,
                        eventId,
                        eventUtcIsoString,
                        responsePayload,
                        pyxisStreamId,
                        responseCode,
                        mask0,
                        null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PyxisSpringServeResponseData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eventName")
        stringAdapter.toJson(writer, value_.eventName)
        writer.name("eventID")
        stringAdapter.toJson(writer, value_.eventId)
        writer.name("device_event_timestamp")
        stringAdapter.toJson(writer, value_.eventUtcIsoString)
        writer.name("hb_response_payload")
        responsePayloadAdapter.toJson(writer, value_.responsePayload)
        writer.name("pyxis_stream_id")
        stringAdapter.toJson(writer, value_.pyxisStreamId)
        writer.name("hb_response_code")
        responseCodeAdapter.toJson(writer, value_.responseCode)
        writer.endObject()
    }

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(PyxisSpringServeResponseData)")
    }

    /**
     * Declared after fromJson but still a plain instance field, starting null. It is filled by the
     * first fromJson call that reaches the defaults branch.
     */
    @Volatile
    private var constructorRef: Constructor<PyxisSpringServeResponseData>? = null
}
