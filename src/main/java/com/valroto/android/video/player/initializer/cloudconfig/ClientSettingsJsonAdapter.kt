/*
 * Turns a JSON object with keys "analytics", "liveDvr" and "customLoadControls" into
 * ClientSettings and back, sending each value through its own Moshi adapter. All three properties
 * have defaults, so fromJson clears one mask0 bit for each key it reads. It uses the plain
 * constructor only when every key was present; otherwise the cached Kotlin defaults constructor
 * fills in the rest. None of the three may be null: an explicit JSON null is rejected, while a
 * missing key is not.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for serializing and deserializing client settings.
 */
class ClientSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<ClientSettings>() {
    /**
     * Indexes 0, 1 and 2 here match mask bits 0, 1 and 2 and the branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("analytics", "liveDvr", "customLoadControls")

    private val analyticsCloudConfigAdapter: JsonAdapter<AnalyticsCloudConfig> =
        moshi.adapter(
            AnalyticsCloudConfig::class.java,
            emptySet(),
            "analyticsCloudConfig",
        )

    private val clientSettingsLiveDvrAdapter: JsonAdapter<ClientSettingsLiveDvr> =
        moshi.adapter(
            ClientSettingsLiveDvr::class.java,
            emptySet(),
            "liveDvr",
        )

    private val clientSettingsLoadControlsAdapter: JsonAdapter<ClientSettingsLoadControls> =
        moshi.adapter(
            ClientSettingsLoadControls::class.java,
            emptySet(),
            "customLoadControls",
        )

    @Volatile
    private var constructorRef: Constructor<ClientSettings>? = null

    override fun fromJson(reader: JsonReader): ClientSettings? {
        var analyticsCloudConfig: AnalyticsCloudConfig? = null
        var liveDvr: ClientSettingsLiveDvr? = null
        var customLoadControls: ClientSettingsLoadControls? = null
        // Bit 0 stands for analytics, bit 1 for liveDvr and bit 2 for customLoadControls; a bit
        // still set at the end means the declared default is used.
        var mask0: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Handle analytics config selection
                0 -> {
                    // A JSON null throws an error naming both the property and its key; a repeated
                    // key overwrites the earlier value and clears the same bit.
                    analyticsCloudConfig = analyticsCloudConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "analyticsCloudConfig",
                        "analytics",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                // Handle liveDvr settings selection
                1 -> {
                    liveDvr = clientSettingsLiveDvrAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "liveDvr",
                        "liveDvr",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                // Handle customLoadControls selection
                2 -> {
                    customLoadControls = clientSettingsLoadControlsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "customLoadControls",
                        "customLoadControls",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                // Skip unknown names
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra keys do not stop
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -1 with bits 0, 1 and 2 cleared is -8; reaching it means all three locals are non-null,
        // so the casts hold.
        if (mask0 == -8) {
            @Suppress("UNCHECKED_CAST")
            return ClientSettings(
                analyticsCloudConfig as AnalyticsCloudConfig,
                liveDvr as ClientSettingsLiveDvr,
                customLoadControls as ClientSettingsLoadControls,
            )
        }

        // Example: when only "analytics" is present, mask0 is -1 & ~1 = -2, so liveDvr and
        // customLoadControls get their defaults, ClientSettingsLiveDvr() and
        // ClientSettingsLoadControls().
        val localConstructor = constructorRef ?: ClientSettings::class.java.getDeclaredConstructor(
            AnalyticsCloudConfig::class.java,
            ClientSettingsLiveDvr::class.java,
            ClientSettingsLoadControls::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }

        return localConstructor.newInstance(
            analyticsCloudConfig,
            liveDvr,
            customLoadControls,
            mask0,
            null
        )
    }

    /**
     * Always writes the three keys in the same order as options; a null value_ throws instead of
     * writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ClientSettings?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        writer.beginObject()
        // Write analytics config
        writer.name("analytics")
        analyticsCloudConfigAdapter.toJson(writer, value_.analyticsCloudConfig)
        
        // Write liveDvr settings
        writer.name("liveDvr")
        clientSettingsLiveDvrAdapter.toJson(writer, value_.liveDvr)
        
        // Write custom load controls
        writer.name("customLoadControls")
        clientSettingsLoadControlsAdapter.toJson(writer, value_.customLoadControls)
        
        writer.endObject()
    }

    /**
     * 36 = 21 for "GeneratedJsonAdapter(" + 14 for "ClientSettings" + 1.
     */
    override fun toString(): String {
        return StringBuilder(36).apply {
            append("GeneratedJsonAdapter(").append("ClientSettings").append(')')
        }.toString()
    }
}
