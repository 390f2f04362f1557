/*
 * Converts PyxisImaResponseData to and from JSON with Moshi's streaming reader and writer.
 * fromJson reads keys in any order into nullable locals, skips unknown keys and rejects explicit
 * nulls before building the object. A bitmask records whether pyxis_stream_id was present, so the
 * Kotlin default can apply when it is not. The reflective default-argument constructor is looked
 * up once and cached across calls, and toJson writes all five keys back.
 */
package com.ixnera.adKit.video.pyxis.models.ima

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PyxisImaResponseDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PyxisImaResponseData>() {
    /**
     * Key order here fixes the indices selectName returns in fromJson, from 0 for eventName to 4
     * for pyxis_stream_id, so reordering these would break the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("eventName",
        "eventID",
        "device_event_timestamp",
        "stream_id",
        "pyxis_stream_id")
    /**
     * One String adapter serves all five fields; it may return null for a JSON null, which each
     * fromJson branch turns into an unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "eventName")
    @Volatile
    private var constructorRef: Constructor<PyxisImaResponseData>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("PyxisImaResponseData").append(')') }

    override fun fromJson(reader: JsonReader): PyxisImaResponseData {
        var eventName: String? = null
        var eventId: String? = null
        var eventUtcIsoString: String? = null
        var streamId: String? = null
        var pyxisStreamId: String? = null
        // A set bit tells the synthetic constructor to use that parameter's default; only bit 4
        // (value 16, the fifth parameter pyxisStreamId) is ever cleared, because it is the only
        // parameter with a default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> eventName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("eventName", "eventName", reader)
                1 -> eventId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("eventId", "eventID", reader)
                2 -> eventUtcIsoString = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("eventUtcIsoString",
                            "device_event_timestamp", reader)
                3 -> streamId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("streamId", "stream_id", reader)
                4 -> {
                    pyxisStreamId = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("pyxisStreamId", "pyxis_stream_id",
                                reader)
                    // -1 with bit 4 cleared is -17, marking pyxisStreamId as supplied.
                    mask0 = mask0 and -17
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals -17 only when pyxis_stream_id was read, so the plain constructor can
        // take every value; required keys that never appeared still throw missingProperty.
        if (mask0 == -17) {
            return PyxisImaResponseData(
                eventName = eventName ?: throw
                        Util.missingProperty("eventName", "eventName", reader),
                eventId = eventId ?: throw
                        Util.missingProperty("eventId", "eventID", reader),
                eventUtcIsoString = eventUtcIsoString ?: throw
                        Util.missingProperty("eventUtcIsoString",
                            "device_event_timestamp", reader),
                streamId = streamId ?: throw
                        Util.missingProperty("streamId", "stream_id", reader),
                pyxisStreamId = pyxisStreamId ?: throw
                        NullPointerException("null cannot be cast to non-null type kotlin.String")
            )
        } else {
            // This branch runs when pyxis_stream_id was absent. For example, a JSON object without
            // that key leaves mask0 at -1, so pyxisStreamId is passed as null with bit 4 set, and
            // the object gets the empty-string default.
            @Suppress("DEPRECATION", "UNCHECKED_CAST")
            val localConstructor: Constructor<PyxisImaResponseData> =
                    this.constructorRef ?:
                    PyxisImaResponseData::class.java.getDeclaredConstructor(
                            String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            return localConstructor.newInstance(
                eventName ?: throw Util.missingProperty("eventName", "eventName", reader),
                eventId ?: throw Util.missingProperty("eventId", "eventID", reader),
                eventUtcIsoString ?: throw
                        Util.missingProperty("eventUtcIsoString", "device_event_timestamp", reader),
                streamId ?: throw Util.missingProperty("streamId", "stream_id", reader),
                pyxisStreamId, mask0, /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PyxisImaResponseData?) {
        // A null value is refused instead of being written as JSON null; the message points
        // callers to nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five keys are always written, pyxis_stream_id included even when it holds the empty
        // default.
        writer.beginObject()
        writer.name("eventName")
        stringAdapter.toJson(writer, value.eventName)
        writer.name("eventID")
        stringAdapter.toJson(writer, value.eventId)
        writer.name("device_event_timestamp")
        stringAdapter.toJson(writer, value.eventUtcIsoString)
        writer.name("stream_id")
        stringAdapter.toJson(writer, value.streamId)
        writer.name("pyxis_stream_id")
        stringAdapter.toJson(writer, value.pyxisStreamId)
        writer.endObject()
    }
}
