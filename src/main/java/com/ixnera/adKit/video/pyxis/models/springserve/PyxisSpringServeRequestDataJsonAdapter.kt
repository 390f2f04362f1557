/*
 * Converts PyxisSpringServeRequestData to and from a JSON object with Moshi, using the keys
 * eventName, eventID, device_event_timestamp, hb_request_payload and pyxis_stream_id. Reading
 * walks the object once and matches keys through the options table. A bit mask records whether
 * pyxis_stream_id was seen, and it decides between the plain constructor and a reflective one that
 * applies the class's default. Writing emits all five keys in a fixed order.
 */
package com.ixnera.adKit.video.pyxis.models.springserve

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PyxisSpringServeRequestDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PyxisSpringServeRequestData>() {
    /**
     * The order of these keys fixes the indexes that selectName returns below, so pyxis_stream_id
     * is index 4 and owns bit 4 of the mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("eventName", "eventID", "device_event_timestamp", "hb_request_payload", "pyxis_stream_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "eventName")

    private val requestPayloadAdapter: JsonAdapter<RequestPayLoad> = moshi.adapter(RequestPayLoad::class.java, emptySet(), "requestPayload")

    @Volatile
    private var constructorRef: Constructor<PyxisSpringServeRequestData>? = null

    override fun fromJson(reader: JsonReader): PyxisSpringServeRequestData {
        reader.beginObject()
        // All bits start set, and only reading pyxis_stream_id clears bit 4. A bit that is still
        // set tells the constructor to use that parameter's default.
        var mask0 = -1
        var eventName: String? = null
        var eventId: String? = null
        var eventUtcIsoString: String? = null
        var requestPayload: RequestPayLoad? = null
        var streamId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for any key throws here at once, before the missing-property checks
                // that run after the loop.
                0 -> eventName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventName", "eventName", reader)
                1 -> eventId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventId", "eventID", reader)
                2 -> eventUtcIsoString = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventUtcIsoString", "device_event_timestamp", reader)
                3 -> requestPayload = requestPayloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestPayload", "hb_request_payload", reader)
                4 -> {
                    streamId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("streamId", "pyxis_stream_id", reader)
                    // Example: -1 is 0xffffffff, and and-ing it with 0xffffffef clears bit 4
                    // (value 16). A duplicate key overwrites the value and clears the same bit
                    // again.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // This is true only if pyxis_stream_id appeared. In that case the cast on streamId cannot
        // meet null, because a null value would already have thrown.
        if (mask0 == 0xffffffef.toInt()) {
            return PyxisSpringServeRequestData(
                eventName = eventName ?: throw Util.missingProperty("eventName", "eventName", reader),
                eventId = eventId ?: throw Util.missingProperty("eventId", "eventID", reader),
                eventUtcIsoString = eventUtcIsoString ?: throw Util.missingProperty("eventUtcIsoString", "device_event_timestamp", reader),
                requestPayload = requestPayload ?: throw Util.missingProperty("requestPayload", "hb_request_payload", reader),
                streamId = streamId as String
            )
        } else {
            // This constructor takes the five properties, an int mask and a marker, which is how
            // Kotlin exposes parameter defaults. With bit 4 set, the null passed for streamId is
            // replaced by its declared default. The other four properties still throw if they are
            // absent.
            val localConstructor: Constructor<PyxisSpringServeRequestData> = constructorRef ?: PyxisSpringServeRequestData::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, RequestPayLoad::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            return localConstructor.newInstance(eventName ?: throw Util.missingProperty("eventName", "eventName", reader),
                        eventId ?: throw Util.missingProperty("eventId", "eventID", reader),
                        eventUtcIsoString ?: throw Util.missingProperty("eventUtcIsoString", "device_event_timestamp", reader),
                        requestPayload ?: throw Util.missingProperty("requestPayload", "hb_request_payload", reader),
                        streamId,
                        mask0,
                        null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PyxisSpringServeRequestData?) {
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
        writer.name("hb_request_payload")
        requestPayloadAdapter.toJson(writer, value_.requestPayload)
        writer.name("pyxis_stream_id")
        stringAdapter.toJson(writer, value_.streamId)
        writer.endObject()
    }

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(PyxisSpringServeRequestData)")
    }
}
