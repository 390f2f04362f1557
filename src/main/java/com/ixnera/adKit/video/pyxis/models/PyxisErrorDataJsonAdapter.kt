/*
 * Converts PyxisErrorData to and from a JSON object with five string keys. fromJson reads keys in
 * any order into nullable locals and records in a bitmask which defaulted fields were found. It
 * then builds the object through the primary constructor when both defaulted fields arrived, or
 * otherwise through a reflective constructor that also takes the mask so the missing fields get
 * their defaults. toJson always writes all five keys in a fixed order.
 */
package com.ixnera.adKit.video.pyxis.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class PyxisErrorDataJsonAdapter(moshi: Moshi) : JsonAdapter<PyxisErrorData>() {
    /**
     * Index order here fixes the selectName results handled below: 0 is eventName and 4 is
     * pyxis_stream_id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("eventName", "eventID",
        "device_event_timestamp", "message", "pyxis_stream_id")
    /**
     * All five fields are plain strings, so this one adapter reads and writes every value.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "eventName")
    @Volatile
    private var cachedConstructor: Constructor<PyxisErrorData>? = null
    override fun fromJson(reader: JsonReader): PyxisErrorData {
        reader.beginObject()
        var eventName: String? = null
        var eventId: String? = null
        var eventUtcIsoString: String? = null
        var message: String? = null
        var pyxisStreamId: String? = null
        // Starts with every bit set; bit n stands for constructor parameter n, and a set bit means
        // that parameter takes its default.
        var mask0 = -1
        while (reader.hasNext()) {
            // A key that appears twice keeps its last value, since each branch simply overwrites
            // the local.
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are dropped together with their values, so extra fields
                    // never cause an error.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    eventName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("eventName",
                        "eventName", reader)
                }
                1 -> {
                    eventId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("eventId",
                        "eventID", reader)
                }
                2 -> {
                    eventUtcIsoString = stringAdapter.fromJson(reader) ?:
                    throw unexpectedNull("eventUtcIsoString", "device_event_timestamp", reader)
                }
                3 -> {
                    message = stringAdapter.fromJson(reader) ?: throw unexpectedNull("message",
                        "message", reader)
                    // Clears bit 3 (0x8), the position of message, to mark that the JSON supplied
                    // it.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    pyxisStreamId = stringAdapter.fromJson(reader) ?:
                    throw unexpectedNull("pyxisStreamId", "pyxis_stream_id", reader)
                    // Clears bit 4 (0x10), the position of pyxisStreamId.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffe7 is -1 with bits 3 and 4 cleared, reached only when both defaulted keys were
        // read; if only message arrives the mask is 0xfffffff7 and the else branch runs.
        if (mask0 == 0xffffffe7.toInt()) {
            // All parameters present
            return PyxisErrorData(
                eventName = eventName ?: throw missingProperty("eventName", "eventName", reader),
                eventId = eventId ?: throw missingProperty("eventId", "eventID", reader),
                eventUtcIsoString = eventUtcIsoString ?:
                throw missingProperty("eventUtcIsoString", "device_event_timestamp", reader),
                message = message as String,
                pyxisStreamId = pyxisStreamId as String
            )
        } else {
            // Reflectively invoke constructor, as some parameters may be missing
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PyxisErrorData> = this.cachedConstructor ?:
            PyxisErrorData::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.cachedConstructor = it }
            // The constructor reads the mask and substitutes the default for each parameter whose
            // bit is still set; the three required values are still checked for null first and
            // throw missingProperty when absent.
            return localConstructor.newInstance(
                eventName ?: throw missingProperty("eventName", "eventName", reader),
                eventId ?: throw missingProperty("eventId", "eventID", reader),
                eventUtcIsoString ?:
                throw missingProperty("eventUtcIsoString", "device_event_timestamp", reader),
                message,
                pyxisStreamId,
                mask0,
                /* DefaultConstructorMarker */ null)
        }
    }

    /**
     * A null value is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: PyxisErrorData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eventName")
        stringAdapter.toJson(writer, value.eventName)
        writer.name("eventID")
        stringAdapter.toJson(writer, value.eventId)
        writer.name("device_event_timestamp")
        stringAdapter.toJson(writer, value.eventUtcIsoString)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("pyxis_stream_id")
        stringAdapter.toJson(writer, value.pyxisStreamId)
        writer.endObject()
    }

    /**
     * The capacity 36 is the exact length of "GeneratedJsonAdapter(PyxisErrorData)": 21 + 14 + 1.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PyxisErrorData").append(')')
    }
}
