/*
 * Reads and writes AdsCloudConfig as a JSON object with one key, "ima", and hands its value to the
 * ImaDataCloudConfig adapter taken from the Moshi instance. fromJson records in a bit mask whether
 * "ima" was seen, then builds the object either directly or through the reflective default
 * constructor. toJson always writes the key.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class AdsCloudConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdsCloudConfig>() {

    private val options: JsonReader.Options = JsonReader.Options.of("ima")

    private val imaDataCloudConfigAdapter: JsonAdapter<ImaDataCloudConfig> =
        moshi.adapter(ImaDataCloudConfig::class.java, emptySet(), "imaCloudConfig")

    @Volatile
    private var constructorRef: Constructor<AdsCloudConfig>? = null
    override fun toString(): String = "GeneratedJsonAdapter(AdsCloudConfig)"

    override fun fromJson(reader: JsonReader): AdsCloudConfig {
        var imaCloudConfig: ImaDataCloudConfig? = null
        // Bit 0 set means "ima" has not been read yet; the mask later tells the default
        // constructor which arguments to fill with defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for "ima" throws rather than falling back to the
                    // default; unknown keys are skipped below.
                    imaCloudConfig = imaDataCloudConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imaCloudConfig", "ima", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Mask 0xfffffffe means "ima" was read, so the plain constructor is enough; an empty
        // object {} leaves the mask at -1 and uses the default constructor.
        return if (mask0 == 0xfffffffe.toInt()) {
            AdsCloudConfig(
                imaCloudConfig = imaCloudConfig as ImaDataCloudConfig,
            )
        } else {
            val localConstructor: Constructor<AdsCloudConfig> = this.constructorRef ?: AdsCloudConfig::class.java.getDeclaredConstructor(ImaDataCloudConfig::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(imaCloudConfig, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: AdsCloudConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("ima")
        imaDataCloudConfigAdapter.toJson(writer, value.imaCloudConfig)
        writer.endObject()
    }
}
