/*
 * Maps VDMSCloudConfig to and from a JSON object with "live" and "vod" members, and delegates each
 * member to the Live or VOD adapter that Moshi resolves. fromJson clears one mask bit per key it
 * reads. When both keys were read, it calls the constructor directly. Otherwise it reflectively
 * calls the default-argument constructor, so a missing member becomes Live() or VOD(), as declared
 * in VDMSCloudConfig. toJson writes both members every time.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.valroto.android.video.player.cloudconfig.VOD
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VDMSCloudConfigJsonAdapter (moshi: Moshi) : JsonAdapter<VDMSCloudConfig>() {

    private val options: JsonReader.Options = JsonReader.Options.of("live", "vod")

    private val liveAdapter: JsonAdapter<Live> = moshi.adapter<Live>(
        Live::class.java, emptySet(), "live"
    )

    private val vODAdapter: JsonAdapter<VOD> = moshi.adapter<VOD>(
        VOD::class.java, emptySet(), "vod"
    )

    @Volatile
    private var constructorRef: Constructor<VDMSCloudConfig>? = null
    
    /**
     * A capacity of 37 fits the 21-character prefix, the 15-character class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("VDMSCloudConfig").append(')')
    }

    @Suppress("UNCHECKED_CAST") override fun fromJson(reader: JsonReader): VDMSCloudConfig {
        var result0: Live? = null
        var result1: VOD? = null
        // Example: reading only "live" turns -1 into 0xfffffffe, and reading both keys gives
        // 0xfffffffc, the value tested below.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // "live": null raises a JsonDataException that names the path, so leaving the
                    // key out is the only way to get the default.
                    result0 = liveAdapter.fromJson(reader) ?: throw Util.unexpectedNull("live",
                        "live", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    result1 = vODAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vod", "vod",
                        reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Bits still set mark properties missing from the JSON, which then take their defaults.
        return if (mask0 == 0xfffffffc.toInt()) {
            VDMSCloudConfig(
                live = result0 as Live,
                vod = result1 as VOD
            )
        } else {
            // The constructor's arguments are the two properties, the int mask and a marker passed
            // as null. A null result0 or result1 is replaced by the default wherever its mask bit
            // is still set.
            val localConstructor = constructorRef
                ?: VDMSCloudConfig::class.java.getDeclaredConstructor(Live::class.java,
                    VOD::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        constructorRef = it
                    }
            localConstructor.newInstance(result0, result1, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: VDMSCloudConfig?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("live")
        liveAdapter.toJson(writer, value.live)
        writer.name("vod")
        vODAdapter.toJson(writer, value.vod)
        writer.endObject()
    }
}
