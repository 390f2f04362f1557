/*
 * Reads and writes PyxisImaResponseLostData as a flat JSON object of eleven string fields with
 * Moshi. fromJson gathers the values by index from the options table and tracks in mask0 whether
 * pyxis_stream_id arrived. It then builds the object either through the ordinary constructor or,
 * when that key was absent, through a reflectively found defaults constructor cached in
 * constructorRef. toJson writes the same keys back in a fixed order.
 */
package com.ixnera.adKit.video.pyxis.models.ima

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class PyxisImaResponseLostDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PyxisImaResponseLostData>() {

    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson depend on this order, and moving a name would assign its value to the wrong field.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "eventName",
            "eventID",
            "device_event_timestamp",
            "us_privacy",
            "vpa",
            "iu",
            "vpmute",
            "description_url",
            "cust_params",
            "response_lost",
            "pyxis_stream_id",
        )

    /**
     * A single String adapter serves all eleven fields, both when reading and when writing.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "eventName")

    @Volatile
    private var constructorRef: Constructor<PyxisImaResponseLostData>? = null

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): PyxisImaResponseLostData {
        reader.beginObject()
        // Bit 10 is cleared once pyxis_stream_id has been read, so its default is not used
        var mask0 = -1
        var eventName: String? = null
        var eventId: String? = null
        var eventUtcIsoString: String? = null
        var usPrivacy: String? = null
        var vpa: String? = null
        var iu: String? = null
        var vpmute: String? = null
        var descriptionUrl: String? = null
        var custParam: String? = null
        var lostMessage: String? = null
        var pyxisStreamId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with an explicit JSON null fails at once through
                // unexpectedNull, while a key that is missing altogether is only caught after the
                // loop by missingProperty.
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
                9 -> lostMessage = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lostMessage", "response_lost", reader)
                10 -> {
                    pyxisStreamId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("pyxisStreamId", "pyxis_stream_id", reader)
                    // Clearing bit 10 (0x400) turns -1 into 0xfffffbff, and because this is the
                    // only bit ever cleared, mask0 ends as exactly one of those two values.
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                -1 -> {
                    // Unknown keys yield -1, and both the name and its whole value, nested
                    // structures included, are skipped so the reader stays aligned for the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equality here means pyxis_stream_id was read, so every constructor argument is supplied
        // and no reflection is needed.
        if (mask0 == 0xfffffbff.toInt()) {
            return PyxisImaResponseLostData(
                eventName = eventName ?: throw Util.missingProperty("eventName", "eventName", reader),
                eventId = eventId ?: throw Util.missingProperty("eventId", "eventID", reader),
                eventUtcIsoString = eventUtcIsoString
                    ?: throw Util.missingProperty("eventUtcIsoString", "device_event_timestamp", reader),
                usPrivacy = usPrivacy
                    ?: throw Util.missingProperty("usPrivacy", "us_privacy", reader),
                vpa = vpa ?: throw Util.missingProperty("vpa", "vpa", reader),
                iu = iu ?: throw Util.missingProperty("iu", "iu", reader),
                vpmute = vpmute
                    ?: throw Util.missingProperty("vpmute", "vpmute", reader),
                descriptionUrl = descriptionUrl
                    ?: throw Util.missingProperty("descriptionUrl", "description_url", reader),
                custParam = custParam ?: throw Util.missingProperty("custParam", "cust_params", reader),
                lostMessage = lostMessage
                    ?: throw Util.missingProperty("lostMessage", "response_lost", reader),
                pyxisStreamId = pyxisStreamId as String,
            )
        } else {
            // pyxis_stream_id was absent: go through the defaults constructor
            val localConstructor: Constructor<PyxisImaResponseLostData> = this.constructorRef
                ?: PyxisImaResponseLostData::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments must match the parameter list requested above: eleven Strings, then the
            // mask, then null for the marker. With mask0 still -1, bit 10 is set, so the
            // constructor ignores the null passed for pyxisStreamId and uses that property's
            // default instead.
            return localConstructor.newInstance(
                eventName ?: throw Util.missingProperty("eventName", "eventName", reader),
                eventId ?: throw Util.missingProperty("eventId", "eventID", reader),
                eventUtcIsoString
                    ?: throw Util.missingProperty("eventUtcIsoString", "device_event_timestamp", reader),
                usPrivacy ?: throw Util.missingProperty("usPrivacy", "us_privacy", reader),
                vpa ?: throw Util.missingProperty("vpa", "vpa", reader),
                iu ?: throw Util.missingProperty("iu", "iu", reader),
                vpmute ?: throw Util.missingProperty("vpmute", "vpmute", reader),
                descriptionUrl ?: throw Util.missingProperty("descriptionUrl", "description_url", reader),
                custParam ?: throw Util.missingProperty("custParam", "cust_params", reader),
                lostMessage ?: throw Util.missingProperty("lostMessage", "response_lost", reader),
                pyxisStreamId,
                mask0,
                null
            )
        }
    }

    /**
     * All eleven keys are always written, under the same JSON names that fromJson accepts, so the
     * output can be read back by this adapter. A null value is rejected rather than written as a
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: PyxisImaResponseLostData?) {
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
        writer.name("us_privacy")
        stringAdapter.toJson(writer, value_.usPrivacy)
        writer.name("vpa")
        stringAdapter.toJson(writer, value_.vpa)
        writer.name("iu")
        stringAdapter.toJson(writer, value_.iu)
        writer.name("vpmute")
        stringAdapter.toJson(writer, value_.vpmute)
        writer.name("description_url")
        stringAdapter.toJson(writer, value_.descriptionUrl)
        writer.name("cust_params")
        stringAdapter.toJson(writer, value_.custParam)
        writer.name("response_lost")
        stringAdapter.toJson(writer, value_.lostMessage)
        writer.name("pyxis_stream_id")
        stringAdapter.toJson(writer, value_.pyxisStreamId)
        writer.endObject()
    }

    /**
     * The 46 is only the builder's starting capacity.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("PyxisImaResponseLostData").append(')')
    }
}
