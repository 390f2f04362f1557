/*
 * Reads and writes AnalyticsCloudConfig as a JSON object keyed "conviva" and "logging", and hands
 * each value to an adapter taken from the Moshi instance. fromJson clears one mask bit for each
 * key it reads, then calls either the primary constructor or a cached reflective default
 * constructor. toJson writes both keys.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class AnalyticsCloudConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AnalyticsCloudConfig>() {

    private val options: JsonReader.Options = JsonReader.Options.of("conviva", "logging")

    private val convivaDataCloudConfigAdapter: JsonAdapter<ConvivaDataCloudConfig> =
        moshi.adapter(ConvivaDataCloudConfig::class.java, emptySet(), "convivaDataCloudConfig")

    private val nullableLogsConfigAdapter: JsonAdapter<LogsConfig?> =
        moshi.adapter(LogsConfig::class.java, emptySet(), "logsConfig")

    @Volatile
    private var constructorRef: Constructor<AnalyticsCloudConfig>? = null
    override fun toString(): String = "GeneratedJsonAdapter(AnalyticsCloudConfig)"

    override fun fromJson(reader: JsonReader): AnalyticsCloudConfig {
        var convivaDataCloudConfig: ConvivaDataCloudConfig? = null
        var logsConfig: LogsConfig? = null
        // Bit 0 tracks "conviva" and bit 1 tracks "logging"; a bit that is still set means the
        // argument was not read and gets its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Unlike logging, a JSON null for conviva throws instead of using the default.
                    convivaDataCloudConfig = convivaDataCloudConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("convivaDataCloudConfig", "conviva", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // A JSON null here is kept as null and still clears bit 1, so it overrides the
                    // LogsConfig() default.
                    logsConfig = nullableLogsConfigAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xfffffffc means both keys were read. For example, if only "conviva" is present the mask
        // is 0xfffffffe, bit 1 stays set, and the default constructor supplies LogsConfig().
        return if (mask0 == 0xfffffffc.toInt()) {
            AnalyticsCloudConfig(
                convivaDataCloudConfig = convivaDataCloudConfig as ConvivaDataCloudConfig,
                logsConfig = logsConfig,
            )
        } else {
            // The synthetic constructor takes both arguments, the mask and a marker; it is looked
            // up once and then kept in constructorRef.
            val localConstructor: Constructor<AnalyticsCloudConfig> = this.constructorRef ?: AnalyticsCloudConfig::class.java.getDeclaredConstructor(ConvivaDataCloudConfig::class.java, LogsConfig::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(convivaDataCloudConfig, logsConfig, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: AnalyticsCloudConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("conviva")
        convivaDataCloudConfigAdapter.toJson(writer, value.convivaDataCloudConfig)
        writer.name("logging")
        nullableLogsConfigAdapter.toJson(writer, value.logsConfig)
        writer.endObject()
    }
}
