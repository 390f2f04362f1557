/*
 * Reads and writes LoadControlsConfig as a JSON object with eight keys: a boolean flag, a long
 * threshold, and six nested LoadControlsConfigSetting objects that share one setting adapter.
 * Reading walks the object key by key. Each value goes into a local, and each key clears one bit
 * in an int mask. When all eight keys were seen, the primary constructor is called directly.
 * Otherwise a constructor found by reflection receives the mask, so absent properties take their
 * declared defaults; that constructor is looked up on first need and cached. Writing a non-null
 * value emits all eight keys in a fixed order.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoadControlsConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LoadControlsConfig>() {
    /**
     * Holds the default-argument constructor once the first read that misses a key has looked it
     * up. It is volatile so other threads see the stored reference, and concurrent first reads at
     * worst each repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<LoadControlsConfig>? = null

    /**
     * The key order here fixes the indexes that selectName returns and that the when branches in
     * fromJson match, so reordering or inserting a name means shifting the branches and mask bits
     * too. The six setting keys differ from the property names; for example, liveDefaultsMobile
     * fills liveDefaultMobileSettings.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isEnabled", "lowMemoryThresholdMb",
            "liveDefaultsMobile", "liveDefaultsTv", "liveLowMemory", "vodDefaultsMobile", "vodDefaultsTv",
            "vodLowMemory")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isEnabled")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
            "lowMemoryThresholdMb")

    /**
     * One adapter serves all six setting slots because they share a type.
     */
    private val loadControlsConfigSettingAdapter: JsonAdapter<LoadControlsConfigSetting> =
            moshi.adapter(LoadControlsConfigSetting::class.java, emptySet(), "liveDefaultMobileSettings")

    public override fun fromJson(reader: JsonReader): LoadControlsConfig {
        // These start values are placeholders: if the key is absent, its mask bit stays set and
        // the constructor uses the property default instead.
        var isEnabled: Boolean? = false
        var lowMemoryThresholdMb: Long? = 0L
        reader.beginObject()
        // Each property read clears its bit; a bit still set makes the constructor use that property's default.
        var mask = -1
        var liveDefaultMobileSettings: LoadControlsConfigSetting? = null
        var liveDefaultTvSettings: LoadControlsConfigSetting? = null
        var liveLowMemorySettings: LoadControlsConfigSetting? = null
        var vodDefaultMobileSettings: LoadControlsConfigSetting? = null
        var vodDefaultTvSettings: LoadControlsConfigSetting? = null
        var vodLowMemorySettings: LoadControlsConfigSetting? = null
        // A key seen twice is read twice; the later value wins and its bit is simply cleared
        // again.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected with an exception naming both the property
                    // and the JSON key, so null never reaches a non-null property; every branch
                    // below does the same.
                    isEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEnabled",
                            "isEnabled", reader)
                    // Key index n clears bit 1 shl n, so the eight keys use bits 0x1 through 0x80.
                    mask = mask and 1.inv()
                }

                1 -> {
                    lowMemoryThresholdMb = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lowMemoryThresholdMb", "lowMemoryThresholdMb", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    liveDefaultMobileSettings = loadControlsConfigSettingAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("liveDefaultMobileSettings",
                                    "liveDefaultsMobile", reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    liveDefaultTvSettings = loadControlsConfigSettingAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("liveDefaultTvSettings",
                                    "liveDefaultsTv", reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    liveLowMemorySettings =
                            loadControlsConfigSettingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("liveLowMemorySettings", "liveLowMemory", reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    vodDefaultMobileSettings =
                            loadControlsConfigSettingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vodDefaultMobileSettings", "vodDefaultsMobile", reader)
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    vodDefaultTvSettings =
                            loadControlsConfigSettingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vodDefaultTvSettings", "vodDefaultsTv", reader)
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    vodLowMemorySettings =
                            loadControlsConfigSettingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vodLowMemorySettings", "vodLowMemory", reader)
                    mask = mask and 0x80.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with its low eight bits cleared is 0xFFFFFF00, which is -256, so every key was
        // present and no reflection is needed. The !! and casts cannot fail here because every
        // branch rejected null.
        if (mask == -256) {
            return LoadControlsConfig(
                isEnabled = isEnabled!!,
                lowMemoryThresholdMb = lowMemoryThresholdMb!!,
                liveDefaultMobileSettings = liveDefaultMobileSettings as LoadControlsConfigSetting,
                liveDefaultTvSettings = liveDefaultTvSettings as LoadControlsConfigSetting,
                liveLowMemorySettings = liveLowMemorySettings as LoadControlsConfigSetting,
                vodDefaultMobileSettings = vodDefaultMobileSettings as LoadControlsConfigSetting,
                vodDefaultTvSettings = vodDefaultTvSettings as LoadControlsConfigSetting,
                vodLowMemorySettings = vodLowMemorySettings as LoadControlsConfigSetting
            )
        }
        // This is reached when at least one key was missing. Example: an object holding only
        // isEnabled and lowMemoryThresholdMb leaves mask at -1 and 1.inv() and 2.inv() = -4. The
        // six setting bits stay set, so the call below passes nulls for those slots and the
        // constructor replaces them with defaults. The parameters are the eight properties plus
        // the int mask and the marker type that Kotlin's default-argument constructor takes.
        val localConstructor: Constructor<LoadControlsConfig> = this.constructorRef
                ?: LoadControlsConfig::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType, LoadControlsConfigSetting::class.java,
                        LoadControlsConfigSetting::class.java, LoadControlsConfigSetting::class.java,
                        LoadControlsConfigSetting::class.java, LoadControlsConfigSetting::class.java,
                        LoadControlsConfigSetting::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the marker parameter.
        return localConstructor.newInstance(
            isEnabled,
            lowMemoryThresholdMb,
            liveDefaultMobileSettings,
            liveDefaultTvSettings,
            liveLowMemorySettings,
            vodDefaultMobileSettings,
            vodDefaultTvSettings,
            vodLowMemorySettings,
            mask,
            null
        )
    }

    /**
     * Null is refused rather than written, so callers that want JSON null must wrap this adapter
     * with nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value_: LoadControlsConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written under their JSON names in options order, so an object written here and
        // read back by fromJson takes the all-keys path.
        writer.beginObject()
        writer.name("isEnabled")
        booleanAdapter.toJson(writer, value_.isEnabled)
        writer.name("lowMemoryThresholdMb")
        longAdapter.toJson(writer, value_.lowMemoryThresholdMb)
        writer.name("liveDefaultsMobile")
        loadControlsConfigSettingAdapter.toJson(writer, value_.liveDefaultMobileSettings)
        writer.name("liveDefaultsTv")
        loadControlsConfigSettingAdapter.toJson(writer, value_.liveDefaultTvSettings)
        writer.name("liveLowMemory")
        loadControlsConfigSettingAdapter.toJson(writer, value_.liveLowMemorySettings)
        writer.name("vodDefaultsMobile")
        loadControlsConfigSettingAdapter.toJson(writer, value_.vodDefaultMobileSettings)
        writer.name("vodDefaultsTv")
        loadControlsConfigSettingAdapter.toJson(writer, value_.vodDefaultTvSettings)
        writer.name("vodLowMemory")
        loadControlsConfigSettingAdapter.toJson(writer, value_.vodLowMemorySettings)
        writer.endObject()
    }

    /**
     * The capacity 40 is the exact length of the result: 21 for the prefix, 18 for the class name
     * and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("LoadControlsConfig").append(')')
    }
}
