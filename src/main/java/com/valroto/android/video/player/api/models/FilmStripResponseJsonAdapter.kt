/*
 * Converts FilmStripResponse to and from JSON by hand, using Moshi's streaming reader and writer.
 * The model is annotated for generated adapters, so Moshi finds this class by its name and builds
 * it with a Moshi instance; @Keep stops shrinking from removing or renaming it. fromJson gathers
 * each field into a nullable local and checks that all six are present before it builds the model.
 */
package com.valroto.android.video.player.api.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter for [FilmStripResponse].
 * - Note that property types list of String is NOT nullable
 */
@Keep
class FilmStripResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FilmStripResponse>() {
    /**
     * The order here must match the when branches in fromJson. selectName returns 0 for height
     * through 5 for thumbnails, or -1 for a name that is not listed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "height", "width", "startTime", "endTime", "imageCount",
        "thumbnails"
    )

    /**
     * One Int adapter serves all five numeric fields. The "height" argument only labels error
     * messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "height")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "thumbnails"
    )

    /**
     * A capacity of 39 is the exact length of the built text: 21 + 17 + 1 characters.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("FilmStripResponse").append(')')
    }

    /**
     * Keys may come in any order. If a key repeats, its later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): FilmStripResponse {
        var height: Int? = null
        var width: Int? = null
        var startTime: Int? = null
        var endTime: Int? = null
        var imageCount: Int? = null
        var thumbnails: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any field throws instead of taking a default, because every
                // model property is non-null.
                0 -> height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "height", "height", reader
                )

                1 -> width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "width", "width",
                    reader
                )

                2 -> startTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "startTime", "startTime", reader
                )

                3 -> endTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "endTime", "endTime",
                    reader
                )

                4 -> imageCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "imageCount",
                    "imageCount", reader
                )

                // The list itself must be non-null. Its String elements are handled by the list
                // adapter that Moshi supplies.
                5 -> thumbnails = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "thumbnails", "thumbnails", reader
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject runs before the presence checks, so the reader has consumed the whole object
        // even when a property then turns out to be missing.
        reader.endObject()
        // A key that is absent throws here, and the arguments are checked in order. For example,
        // {"height":90} on its own fails on width, the first missing property.
        return FilmStripResponse(
            height = height ?: throw Util.missingProperty("height", "height", reader),
            width = width ?: throw Util.missingProperty("width", "width", reader),
            startTime = startTime ?: throw Util.missingProperty(
                "startTime", "startTime",
                reader
            ),
            endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
            imageCount = imageCount ?: throw Util.missingProperty(
                "imageCount",
                "imageCount", reader
            ),
            thumbnails = thumbnails ?: throw Util.missingProperty(
                "thumbnails",
                "thumbnails", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: FilmStripResponse?) {
        // A null value is rejected here; wrapping the adapter with nullSafe() writes JSON null
        // instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The fields are written in constructor order, and all six are always present in the
        // output.
        writer.beginObject()
        writer.name("height")
        intAdapter.toJson(writer, value.height)
        writer.name("width")
        intAdapter.toJson(writer, value.width)
        writer.name("startTime")
        intAdapter.toJson(writer, value.startTime)
        writer.name("endTime")
        intAdapter.toJson(writer, value.endTime)
        writer.name("imageCount")
        intAdapter.toJson(writer, value.imageCount)
        writer.name("thumbnails")
        listOfStringAdapter.toJson(writer, value.thumbnails)
        writer.endObject()
    }
}
