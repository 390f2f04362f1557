/*
 * Converts FASTCloudConfig to and from a JSON object with the keys "live" and "vod", and hands
 * each value to the Live or VOD adapter that the Moshi instance supplies. fromJson records in a
 * bit mask which keys it has read. If both keys appeared, it calls the plain constructor.
 * Otherwise it uses a cached reflective constructor, so that absent properties fall back to their
 * declared defaults. toJson always writes both keys, in a fixed order.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.valroto.android.video.player.cloudconfig.VOD
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FASTCloudConfigJsonAdapter (moshi: Moshi) : JsonAdapter<FASTCloudConfig>() {

    /**
     * The position in this list is what selectName returns below: 0 for "live", 1 for "vod", and
     * -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("live", "vod")

    private val liveAdapter: JsonAdapter<Live> = moshi.adapter<Live>(
        Live::class.java, emptySet(), "live"
    )

    private val vODAdapter: JsonAdapter<VOD> = moshi.adapter<VOD>(
        VOD::class.java, emptySet(), "vod"
    )

    /**
     * Looked up when first needed and then reused. Volatile makes the cached reference visible to
     * other threads, and a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<FASTCloudConfig>? = null
    
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("FASTCloudConfig").append(')')
    }

    @Suppress("UNCHECKED_CAST") override fun fromJson(reader: JsonReader): FASTCloudConfig {
        var result0: Live? = null
        var result1: VOD? = null
        // All 32 bits start set. Bit 0 stands for live and bit 1 for vod, and each is cleared once
        // its key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected with an error instead of being stored. A
                    // repeated key overwrites the earlier value.
                    result0 = liveAdapter.fromJson(reader) ?: throw Util.unexpectedNull("live", "live", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    result1 = vODAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vod", "vod", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Bits still set mark properties missing from the JSON, which then take their defaults.
        return if (mask0 == 0xfffffffc.toInt()) {
            FASTCloudConfig(
                live = result0 as Live,
                vod = result1 as VOD
            )
        } else {
            // Example: JSON with only "vod" leaves mask0 at 0xfffffffd. The still-set bit 0 tells
            // the four-argument constructor (two properties, the mask and a marker) to use the
            // default for live, while result0 is passed as null.
            val localConstructor = constructorRef
                ?: FASTCloudConfig::class.java.getDeclaredConstructor(Live::class.java, VOD::class.java,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localConstructor.newInstance(result0, result1, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: FASTCloudConfig?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("live")
        liveAdapter.toJson(writer, value.live)
        writer.name("vod")
        vODAdapter.toJson(writer, value.vod)
        writer.endObject()
    }
}
