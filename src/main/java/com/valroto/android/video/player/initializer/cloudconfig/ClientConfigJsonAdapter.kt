/*
 * Turns a JSON object with keys "apiKey", "settings" and "ExoPlayer" into a ClientConfig and back,
 * passing each value to an adapter that Moshi supplies at construction. fromJson records in mask0
 * which defaulted properties appeared. It then calls either the plain constructor or the Kotlin
 * defaults constructor, whose reflective handle is cached in constructorRef. toJson writes the
 * same three keys, so its output reads back into the same properties.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for serializing and deserializing cloud configuration.
 */
class ClientConfigJsonAdapter(moshi: Moshi) : JsonAdapter<ClientConfig>() {
    /**
     * selectName returns the index of a key in this list, or -1, so the when branches in fromJson
     * must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("apiKey", "settings", "ExoPlayer")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "apiKey",
        )

    private val clientSettingsAdapter: JsonAdapter<ClientSettings> =
        moshi.adapter(
            ClientSettings::class.java,
            emptySet(),
            "clientSettings",
        )

    private val nullableExoPlayerCloudConfigAdapter: JsonAdapter<ExoPlayerCloudConfig?> =
        moshi.adapter(
            ExoPlayerCloudConfig::class.java,
            emptySet(),
            "exoPlayerCloudConfig",
        )

    /**
     * Filled on first use; if two threads race, each looks the constructor up and stores an equal
     * handle.
     */
    @Volatile
    private var constructorRef: Constructor<ClientConfig>? = null

    override fun fromJson(reader: JsonReader): ClientConfig? {
        var apiKey: String? = null
        var clientSettings: ClientSettings? = null
        var exoPlayerCloudConfig: ExoPlayerCloudConfig? = null
        // All bits start set; reading apiKey clears bit 0 and reading settings clears bit 1, while
        // ExoPlayer has no bit.
        var mask0: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Handle API key selection
                0 -> {
                    apiKey = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                // Handle settings selection
                1 -> {
                    // An explicit JSON null here throws, while a missing key just leaves bit 1
                    // set.
                    clientSettings = clientSettingsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "clientSettings",
                        "settings",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                // Handle ExoPlayer configuration selection
                2 -> {
                    exoPlayerCloudConfig = nullableExoPlayerCloudConfigAdapter.fromJson(reader)
                }
                // Skip unknown names
                -1 -> {
                    // selectName leaves an unknown name unread, so both the name and its value are
                    // skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Both defaulted properties were present
        if (mask0 == -4) {
            // -1 with bits 0 and 1 cleared is -4.
            @Suppress("UNCHECKED_CAST")
            return ClientConfig(
                apiKey,
                clientSettings as ClientSettings,
                exoPlayerCloudConfig,
            )
        }

        // Example: when only "settings" is present, mask0 is -3, so bit 0 tells this constructor
        // to use the default apiKey; the trailing null fills the DefaultConstructorMarker slot.
        val localConstructor = constructorRef ?: ClientConfig::class.java.getDeclaredConstructor(
            String::class.java,
            ClientSettings::class.java,
            ExoPlayerCloudConfig::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }

        return localConstructor.newInstance(
            apiKey,
            clientSettings,
            exoPlayerCloudConfig,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ClientConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        writer.beginObject()
        // Write API key
        writer.name("apiKey")
        nullableStringAdapter.toJson(writer, value_.apiKey)
        // Write settings
        writer.name("settings")
        clientSettingsAdapter.toJson(writer, value_.clientSettings)
        // Write ExoPlayer configuration
        writer.name("ExoPlayer")
        nullableExoPlayerCloudConfigAdapter.toJson(writer, value_.exoPlayerCloudConfig)
        writer.endObject()
    }

    /**
     * 34 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 12 for "ClientConfig"
     * and 1 for ')'.
     */
    override fun toString(): String {
        return StringBuilder(34).apply {
            append("GeneratedJsonAdapter(").append("ClientConfig").append(')')
        }.toString()
    }
}
