/*
 * Converts PyxisImaRequestData to and from JSON with Moshi's streaming reader and writer. fromJson
 * walks the object once and matches each key against the options table by index. It stores values
 * in local variables and uses mask0 to track whether the one defaulted field, streamId, was seen.
 * After the object closes it checks that every required field arrived. It then calls the primary
 * constructor directly, or, when streamId was absent, the Kotlin defaults constructor found by
 * reflection and cached in constructorRef. toJson writes all ten keys in a fixed order, and both
 * directions share one String adapter.
 */
package com.ixnera.adKit.video.pyxis.models.ima

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PyxisImaRequestDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PyxisImaRequestData>() {
    /**
     * selectName returns indexes into this list, so the when branches in fromJson must follow this
     * exact order; a key not in the list yields -1.
     */
    private val options = JsonReader.Options.of(
        "eventName",
        "eventID",
        "device_event_timestamp",
        "us_privacy",
        "vpa",
        "iu",
        "vpmute",
        "description_url",
        "cust_params",
        "pyxis_stream_id"
    )

    /**
     * One String adapter, obtained with no qualifier annotations, serves all ten fields for both
     * reading and writing.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java, emptySet(),
        "eventName"
    )

    @Volatile
    private var constructorRef: Constructor<PyxisImaRequestData>? =
        null

    override fun toString(): String = "GeneratedJsonAdapter(PyxisImaRequestData)"

    /**
     * Fields may arrive in any order, and if a key repeats, the later value overwrites the earlier
     * one. A JSON null for any known key throws unexpectedNull at once, while a key that never
     * appears is reported only after the object ends.
     */
    override fun fromJson(reader: JsonReader): PyxisImaRequestData {
        var eventName: String? = null
        var eventId: String? = null
        var eventUtcIsoString: String? = null
        var usPrivacy: String? = null
        var vpa: String? = null
        var iu: String? = null
        var vpmute: String? = null
        var descriptionUrl: String? = null
        var custParam: String? = null
        var streamId: String? = null
        // Bit 9 is cleared once streamId has been read, so its default is not applied.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // The index picks the target variable; every branch consumes exactly one value, so the
            // reader is left at the next name.
            when (reader.selectName(options)) {
                0 -> eventName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("eventName", "eventName", reader)
                1 -> eventId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("eventId", "eventID", reader)
                2 -> eventUtcIsoString = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("eventUtcIsoString", "device_event_timestamp", reader)
                3 -> usPrivacy = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("usPrivacy", "us_privacy", reader)
                4 -> vpa = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("vpa", "vpa", reader)
                5 -> iu = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("iu", "iu", reader)
                6 -> vpmute = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("vpmute", "vpmute", reader)
                7 -> descriptionUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("descriptionUrl", "description_url", reader)
                8 -> custParam = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("custParam", "cust_params", reader)
                9 -> {
                    streamId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("streamId", "pyxis_stream_id", reader)
                    // 0xfffffdff is all ones except bit 9 (0x200), which is streamId's zero-based
                    // position among the constructor parameters.
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps nested objects or arrays under
                    // unknown keys from being read as fields.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace; the missing-property checks below run only now because keys
        // may arrive in any order.
        reader.endObject()
        // Equality holds only when bit 9 alone was cleared, meaning streamId was present. An
        // object with "pyxis_stream_id":"abc" takes this branch, while the same object without
        // that key leaves mask0 at -1 and falls through.
        if (mask0 == 0xfffffdff.toInt()) {
            // The cast on streamId cannot fail here, because bit 9 is cleared only after a
            // non-null value was stored.
            return PyxisImaRequestData(
                eventName = eventName ?: throw Util.missingProperty("eventName", "eventName", reader),
                eventId = eventId ?: throw Util.missingProperty("eventId", "eventID", reader),
                eventUtcIsoString = eventUtcIsoString ?: throw Util.missingProperty("eventUtcIsoString", "device_event_timestamp", reader),
                usPrivacy = usPrivacy ?: throw Util.missingProperty("usPrivacy", "us_privacy", reader),
                vpa = vpa ?: throw Util.missingProperty("vpa", "vpa", reader),
                iu = iu ?: throw Util.missingProperty("iu", "iu", reader),
                vpmute = vpmute ?: throw Util.missingProperty("vpmute", "vpmute", reader),
                descriptionUrl = descriptionUrl ?: throw Util.missingProperty("descriptionUrl", "description_url", reader),
                custParam = custParam ?: throw Util.missingProperty("custParam", "cust_params", reader),
                streamId = streamId as String
            )
        }
        // Reached only when streamId was absent. The Kotlin defaults constructor takes the ten
        // parameters, an Int bit mask and a marker; it is looked up once and kept in
        // constructorRef.
        val localConstructor: Constructor<PyxisImaRequestData> = this.constructorRef ?: PyxisImaRequestData::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Passing mask0 with bit 9 set makes the defaults constructor ignore the null streamId and
        // use the declared empty string. The required values are still null-checked first, so a
        // missing one throws before construction.
        return localConstructor.newInstance(
            eventName ?: throw Util.missingProperty("eventName", "eventName", reader),
            eventId ?: throw Util.missingProperty("eventId", "eventID", reader),
            eventUtcIsoString ?: throw Util.missingProperty("eventUtcIsoString", "device_event_timestamp", reader),
            usPrivacy ?: throw Util.missingProperty("usPrivacy", "us_privacy", reader),
            vpa ?: throw Util.missingProperty("vpa", "vpa", reader),
            iu ?: throw Util.missingProperty("iu", "iu", reader),
            vpmute ?: throw Util.missingProperty("vpmute", "vpmute", reader),
            descriptionUrl ?: throw Util.missingProperty("descriptionUrl", "description_url", reader),
            custParam ?: throw Util.missingProperty("custParam", "cust_params", reader),
            streamId,
            mask0,
            /* DefaultConstructorMarker */ null
        )
    }

    /**
     * Writes every property, including an empty streamId, so output always carries all ten keys in
     * options order; a null value throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: PyxisImaRequestData?) {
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
        writer.name("us_privacy")
        stringAdapter.toJson(writer, value.usPrivacy)
        writer.name("vpa")
        stringAdapter.toJson(writer, value.vpa)
        writer.name("iu")
        stringAdapter.toJson(writer, value.iu)
        writer.name("vpmute")
        stringAdapter.toJson(writer, value.vpmute)
        writer.name("description_url")
        stringAdapter.toJson(writer, value.descriptionUrl)
        writer.name("cust_params")
        stringAdapter.toJson(writer, value.custParam)
        writer.name("pyxis_stream_id")
        stringAdapter.toJson(writer, value.streamId)
        writer.endObject()
    }
}
