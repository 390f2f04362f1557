/*
 * Reads and writes DefaultBufferForPlaybackMs as a JSON object with the keys vdms and fast,
 * handing each value to the Moshi adapter for its type. fromJson tracks which keys appeared in a
 * two-bit mask. If both appeared it calls the primary constructor; otherwise it hands the mask to
 * the Kotlin defaults constructor, which is found by reflection on first need and cached in
 * constructorRef. toJson always writes both keys.
 */
package com.valroto.android.video.player.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * Moshi adapter for [DefaultBufferForPlaybackMs]; fields missing from the JSON fall back to the constructor defaults.
 */
@Suppress(
        "RedundantVisibilityModifier",
        "unused"
)
class DefaultBufferForPlaybackMsJsonAdapter(moshi: Moshi) : JsonAdapter<DefaultBufferForPlaybackMs>() {

    /**
     * Index 0 is vdms and index 1 is fast; the when branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
                "vdms",
                "fast"
        )

    private val vDMSCloudConfigAdapter: JsonAdapter<VDMSCloudConfig> = moshi.adapter<VDMSCloudConfig>(VDMSCloudConfig::class.java, emptySet(), "vdmsCloudConfig")

    private val fASTCloudConfigAdapter: JsonAdapter<FASTCloudConfig> = moshi.adapter<FASTCloudConfig>(FASTCloudConfig::class.java, emptySet(), "fastCloudConfig")

    @Volatile
    private var constructorRef: Constructor<DefaultBufferForPlaybackMs>? = null

    /**
     * 48 is the exact length: 21 for the prefix, 26 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("DefaultBufferForPlaybackMs").append(')')
    }

    override fun fromJson(reader: JsonReader): DefaultBufferForPlaybackMs {
        var vdmsCloudConfig: VDMSCloudConfig? = null
        var fastCloudConfig: FASTCloudConfig? = null

        // Starts with all bits set; reading vdms clears bit 0 and reading fast clears bit 1. Both
        // present gives 0xfffffffc, while only fast gives 0xfffffffd, which tells the defaults
        // constructor to default vdms.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for vdms or fast throws instead of using the default.
                    vdmsCloudConfig = vDMSCloudConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vdmsCloudConfig", "vdms", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    fastCloudConfig = fASTCloudConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fastCloudConfig", "fast", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()

        // All fields present: use the primary constructor, otherwise the defaults constructor
        return if (mask0 == 0xfffffffc.toInt()) {
            DefaultBufferForPlaybackMs(
                    vdmsCloudConfig = vdmsCloudConfig as VDMSCloudConfig,
                    fastCloudConfig = fastCloudConfig as FASTCloudConfig
            )
        } else {
            // The parameter list must match the synthetic constructor: both fields, the Int mask,
            // then the marker, which is passed as null in the call below.
            val localConstructor: Constructor<DefaultBufferForPlaybackMs> = this.constructorRef ?:
            DefaultBufferForPlaybackMs::class.java.getDeclaredConstructor(
                    VDMSCloudConfig::class.java, FASTCloudConfig::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

            localConstructor.newInstance(vdmsCloudConfig, fastCloudConfig, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: DefaultBufferForPlaybackMs?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vdms")
        vDMSCloudConfigAdapter.toJson(writer, value.vdmsCloudConfig)
        writer.name("fast")
        fASTCloudConfigAdapter.toJson(writer, value.fastCloudConfig)
        writer.endObject()
    }
}
