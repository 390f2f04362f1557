/*
 * Converts VDMSCloudConfig to and from a JSON object keyed "live" and "vod", passing each value to
 * an adapter obtained from Moshi. fromJson tracks which keys appeared in a two-bit mask. When both
 * appeared, it calls the plain constructor. Otherwise it uses a cached reflective constructor that
 * fills in the defaults for the missing fields.
 */
package com.valroto.android.video.player.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VDMSCloudConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VDMSCloudConfig>() {
    /**
     * Index 0 is "live" and 1 is "vod". Other names give -1 and are skipped with their values.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("live", "vod")
    private val liveAdapter: JsonAdapter<Live> =
            moshi.adapter(Live::class.java, emptySet(), "live")
    private val vODAdapter: JsonAdapter<VOD> = moshi.adapter(VOD::class.java, emptySet(), "vod")
    @Volatile
    private var constructorRef: Constructor<VDMSCloudConfig>? = null

    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("VDMSCloudConfig").append(')') }

    override fun fromJson(reader: JsonReader): VDMSCloudConfig = reader.run {
        var live0: Live? = null
        var vod0: VOD? = null
        // Bit 0 marks live and bit 1 marks vod. A set bit means the default is still needed.
        var mask0 = -1
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
                0 -> {
                    // A null for either key throws, because neither property accepts null.
                    live0 = liveAdapter.fromJson(this) ?: throw Util.unexpectedNull("live",
                        "live", this)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    vod0 = vODAdapter.fromJson(this) ?: throw Util.unexpectedNull("vod",
                        "vod", this)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        endObject()
        // Both bits are cleared, so both keys were read. For example, with only "vod" present the
        // mask ends at 0xfffffffd, and the else branch runs.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters present
            VDMSCloudConfig(
                live = live0 as Live,
                vod = vod0 as VOD
            )
        } else {
            // In that example, bit 0 is still set, so the defaults constructor ignores the null
            // live0 and builds Live() instead.
            val localConstructor: Constructor<VDMSCloudConfig> =
                    this@VDMSCloudConfigJsonAdapter.constructorRef ?: VDMSCloudConfig::class.java.getDeclaredConstructor(Live::class.java,
                            VOD::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this@VDMSCloudConfigJsonAdapter.constructorRef = it }
            localConstructor.newInstance(
                live0,
                vod0,
                mask0,
                null
            )
        }
    }

    /**
     * Always writes "live" then "vod", each through its own adapter.
     */
    override fun toJson(writer: JsonWriter, value_: VDMSCloudConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            writer.name("live")
            liveAdapter.toJson(writer, value_.live)
            writer.name("vod")
            vODAdapter.toJson(writer, value_.vod)
            endObject()
        }
    }
}
