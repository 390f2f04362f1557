/*
 * Converts LogsConfig to and from a JSON object whose single key, videoStartTimes, holds a
 * VideoStartTimeLogger. The value is nullable, so an explicit JSON null is kept as null. A missing
 * key instead leaves the mask bit set, and a cached reflective constructor supplies the class
 * default. Writing passes the property to the nullable adapter whether or not it is null.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LogsConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LogsConfig>() {
    @Volatile
    private var constructorRef: Constructor<LogsConfig>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("videoStartTimes")

    private val nullableVideoStartTimeLoggerAdapter: JsonAdapter<VideoStartTimeLogger?> =
            moshi.adapter(VideoStartTimeLogger::class.java, emptySet(), "vstLogger")

    public override fun fromJson(reader: JsonReader): LogsConfig {
        reader.beginObject()
        var vstLogger: VideoStartTimeLogger? = null
        // A bit still set makes the constructor use the property's default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // There is no null check: a JSON null is stored and, since the bit is cleared,
                    // reaches the object as null rather than the default.
                    vstLogger = nullableVideoStartTimeLoggerAdapter.fromJson(reader)
                    // With one property, clearing bit 1 of -1 always gives -2, so plain assignment
                    // matches masking.
                    mask = -2
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask == -2) {
            return LogsConfig(
                vstLogger = vstLogger,
            )
        }
        // Reached only when videoStartTimes was absent; mask -1 tells the constructor to build the
        // default logger.
        val localConstructor: Constructor<LogsConfig> = this.constructorRef
                ?: LogsConfig::class.java.getDeclaredConstructor(VideoStartTimeLogger::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        return localConstructor.newInstance(
            vstLogger,
            mask,
            null
        )
    }

    /**
     * Throws on a null LogsConfig; only the inner property may be null.
     */
    public override fun toJson(writer: JsonWriter, value_: LogsConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("videoStartTimes")
        nullableVideoStartTimeLoggerAdapter.toJson(writer, value_.vstLogger)
        writer.endObject()
    }

    public override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("LogsConfig").append(')')
    }
}
