/*
 * Converts PyxisImaUpdateData to and from a JSON object with ten string members, all read and
 * written through one shared String adapter under the JSON names listed in options. fromJson fills
 * nullable locals and tracks in a bit mask whether streamId, the one parameter with a default, was
 * present. It then calls either the plain constructor or a reflective defaults constructor, which
 * it caches in constructorRef. toJson writes all ten members back under the same names in a fixed
 * order. A JSON null for any member, or any missing member other than pyxis_stream_id, makes
 * fromJson throw an error built by Moshi's Util helpers that names both the Kotlin property and
 * the JSON key.
 */
package com.ixnera.adKit.video.pyxis.models.ima

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PyxisImaUpdateDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PyxisImaUpdateData>() {
    /**
     * selectName returns the position of a name in this list, so the order must match the when
     * branches in fromJson. Some JSON keys differ from the property names, for example eventId is
     * read from eventID and streamId from pyxis_stream_id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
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
     * A single String adapter serves all ten members; the ?: after each read in fromJson turns a
     * null result into an error.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "eventName")

    @Volatile
    private var constructorRef: Constructor<PyxisImaUpdateData>? = null

    /**
     * Reads the members in any order and lets a repeated key overwrite the earlier value. Presence
     * is checked only after the closing brace.
     */
    override fun fromJson(reader: JsonReader): PyxisImaUpdateData {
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
        // Bit i set means constructor parameter i should take its default. -1 sets every bit, and
        // only bit 9 (streamId, the tenth parameter) is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> eventName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("eventName", "eventName", reader)
                1 -> eventId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("eventId", "eventID", reader)
                2 -> eventUtcIsoString = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                                "eventUtcIsoString",
                                "device_event_timestamp",
                                reader
                            )
                3 -> usPrivacy = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("usPrivacy", "us_privacy", reader)
                4 -> vpa = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("vpa", "vpa", reader)
                5 -> iu = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("iu", "iu", reader)
                6 -> vpmute = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("vpmute", "vpmute", reader)
                7 -> descriptionUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                                "descriptionUrl",
                                "description_url",
                                reader
                            )
                8 -> custParam = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("custParam", "cust_params", reader)
                // Example: -1 and 0xfffffdff gives 0xfffffdff, and applying the same and again
                // leaves it unchanged, so a second pyxis_stream_id key does no harm.
                9 -> {
                    streamId = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("streamId", "pyxis_stream_id", reader)
                    // streamId has a default value; clear its bit once it is read
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested object or array, so
                    // the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without pyxis_stream_id leaves mask0 at -1, which fails this test and takes
        // the else branch.
        if (mask0 == 0xfffffdff.toInt()) {
            // Every parameter with a default was read, so call the constructor directly
            return PyxisImaUpdateData(
                eventName = eventName ?: throw Util.missingProperty(
                    "eventName",
                    "eventName",
                    reader
                ),
                eventId = eventId ?: throw Util.missingProperty(
                    "eventId",
                    "eventID",
                    reader
                ),
                eventUtcIsoString = eventUtcIsoString ?: throw Util.missingProperty(
                    "eventUtcIsoString",
                    "device_event_timestamp",
                    reader
                ),
                usPrivacy = usPrivacy ?: throw Util.missingProperty(
                    "usPrivacy",
                    "us_privacy",
                    reader
                ),
                vpa = vpa ?: throw Util.missingProperty("vpa", "vpa", reader),
                iu = iu ?: throw Util.missingProperty("iu", "iu", reader),
                vpmute = vpmute ?: throw Util.missingProperty("vpmute", "vpmute", reader),
                descriptionUrl = descriptionUrl ?: throw Util.missingProperty(
                    "descriptionUrl",
                    "description_url",
                    reader
                ),
                custParam = custParam ?: throw Util.missingProperty(
                    "custParam",
                    "cust_params",
                    reader
                ),
                streamId = streamId as String
            )
        } else {
            // Use the synthetic defaults constructor so missing parameters get their defaults
            val localConstructor: Constructor<PyxisImaUpdateData> = this.constructorRef
                    ?: PyxisImaUpdateData::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java, String::class.java,
                            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        // Stores the lookup so that later decodes without pyxis_stream_id skip
                        // getDeclaredConstructor.
                        this.constructorRef = it }
            // Arguments follow the declared parameter order: the ten values, with streamId still
            // null here, then mask0 so that the constructor substitutes the default wherever bit 9
            // is set, then null for the marker parameter.
            return localConstructor.newInstance(
                eventName ?: throw Util.missingProperty("eventName", "eventName", reader),
                eventId ?: throw Util.missingProperty("eventId", "eventID", reader),
                eventUtcIsoString ?: throw Util.missingProperty(
                    "eventUtcIsoString",
                    "device_event_timestamp",
                    reader
                ),
                usPrivacy ?: throw Util.missingProperty("usPrivacy", "us_privacy", reader),
                vpa ?: throw Util.missingProperty("vpa", "vpa", reader),
                iu ?: throw Util.missingProperty("iu", "iu", reader),
                vpmute ?: throw Util.missingProperty("vpmute", "vpmute", reader),
                descriptionUrl ?: throw Util.missingProperty(
                    "descriptionUrl",
                    "description_url",
                    reader
                ),
                custParam ?: throw Util.missingProperty("custParam", "cust_params", reader),
                streamId,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every member, including streamId, even when it holds its default value, so the output
     * always has all ten keys.
     */
    override fun toJson(writer: JsonWriter, value: PyxisImaUpdateData?) {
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

    /**
     * Gives a fixed description naming the target type; the capacity is only an initial buffer
     * size.
     */
    override fun toString(): String = buildString(capacity = 40) { append("GeneratedJsonAdapter(PyxisImaUpdateData)") }
}
