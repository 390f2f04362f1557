/*
 * Reads and writes DefaultBufferForPlaybackMs as a JSON object with the keys vdms and fast,
 * passing each section to a nested adapter obtained from the Moshi instance. A missing key falls
 * back to a default section, while an explicit null for either key raises an error.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DefaultBufferForPlaybackMsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DefaultBufferForPlaybackMs>() {
    /**
     * The key order sets the indices that selectName returns: vdms is 0, fast is 1, and any other
     * name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("vdms", "fast")

    private val vDMSCloudConfigAdapter: JsonAdapter<VDMSCloudConfig> =
        moshi.adapter(VDMSCloudConfig::class.java, emptySet(), "vdmsCloudConfig")

    private val fASTCloudConfigAdapter: JsonAdapter<FASTCloudConfig> =
        moshi.adapter(FASTCloudConfig::class.java, emptySet(), "fastCloudConfig")


    override fun fromJson(reader: JsonReader): DefaultBufferForPlaybackMs? {
        var vDMSCloudConfigValue: VDMSCloudConfig? = null
        var fASTCloudConfigValue: FASTCloudConfig? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present but null, as in {"vdms": null}, throws instead of falling
                // back to the default.
                0 -> vDMSCloudConfigValue = vDMSCloudConfigAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "vdmsCloudConfig",
                        "vdms",
                        reader
                    )

                1 -> fASTCloudConfigValue = fASTCloudConfigAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "fastCloudConfig",
                        "fast",
                        reader
                    )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and the value are skipped so parsing continues at the next
                    // key; for {"fast":{},"x":1}, x is dropped.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object leaves its variable null, so {"fast":{}} yields a default
        // VDMSCloudConfig alongside the parsed fast section.
        return DefaultBufferForPlaybackMs(
            vDMSCloudConfigValue ?: VDMSCloudConfig(),
            fASTCloudConfigValue ?: FASTCloudConfig()
        )
    }

    override fun toJson(writer: JsonWriter, value_: DefaultBufferForPlaybackMs?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written, so the output contains vdms and fast even when they hold
        // defaults.
        writer.beginObject()
        writer.name("vdms")
        vDMSCloudConfigAdapter.toJson(writer, value_.vdmsCloudConfig)
        writer.name("fast")
        fASTCloudConfigAdapter.toJson(writer, value_.fastCloudConfig)
        writer.endObject()
    }

    override fun toString(): String {
        return (StringBuilder(48)
            .append("GeneratedJsonAdapter(")
            .append("DefaultBufferForPlaybackMs")
            .append(')')
            .toString())
    }
}
