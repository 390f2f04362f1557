/*
 * Converts CloudConfigBody to and from JSON by hand, delegating nested values to adapters obtained
 * from the supplied Moshi instance. Reading walks the object once, matching each key by its index
 * in options and skipping unknown keys, while absent keys fall back to the data class defaults.
 * Writing always emits all three keys, including lastTimeLoadedSuccess, which is not a constructor
 * parameter and so must be set after construction.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter for [CloudConfigBody].
 */
class CloudConfigBodyJsonAdapter(moshi: Moshi) : JsonAdapter<CloudConfigBody>() {
    /**
     * Index order here must match the branches in fromJson: 0 is default, 1 is clientOverrides, 2
     * is lastTimeLoadedSuccess.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "default",
        "clientOverrides",
        "lastTimeLoadedSuccess",
    )

    private val defaultBodyAdapter: JsonAdapter<DefaultBody> =
        moshi.adapter(DefaultBody::class.java, emptySet(), "defaultBody")

    /**
     * Built as a parameterized List type so each element is parsed with the ClientConfig adapter.
     */
    private val listOfClientConfigAdapter: JsonAdapter<List<ClientConfig>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ClientConfig::class.java),
            emptySet(),
            "clientOverrides",
        )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "lastTimeLoadedSuccess")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): CloudConfigBody {
        reader.beginObject()
        var defaultBody: DefaultBody? = null
        var clientOverrides: List<ClientConfig>? = null
        var lastTimeLoadedSuccess: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a null value throws rather than falling back to the
                // default.
                0->
                    defaultBody = defaultBodyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("defaultBody", "default", reader)

                1->
                    clientOverrides = listOfClientConfigAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("clientOverrides", "clientOverrides", reader)

                2->
                    lastTimeLoadedSuccess = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("lastTimeLoadedSuccess", "lastTimeLoadedSuccess", reader)

                -1 -> {
                    // Both the name and the value must be skipped, or the next selectName would
                    // read the value as a key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"clientOverrides":[]} yields DefaultBody() for the default body and keeps
        // lastTimeLoadedSuccess at -1.
        return CloudConfigBody(
            defaultBody = defaultBody ?: DefaultBody(),
            clientOverrides = clientOverrides ?: emptyList(),
        ).apply {
            // keep the default value when the field is absent from the JSON
            this.lastTimeLoadedSuccess = lastTimeLoadedSuccess ?: this.lastTimeLoadedSuccess
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: CloudConfigBody?,
    ) {
        // Nulls are rejected here, so callers wanting null output must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("default")
        defaultBodyAdapter.toJson(writer, value.defaultBody)
        writer.name("clientOverrides")
        listOfClientConfigAdapter.toJson(writer, value.clientOverrides)
        writer.name("lastTimeLoadedSuccess")
        longAdapter.toJson(writer, value.lastTimeLoadedSuccess)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter(")
            append("CloudConfigBody")
            append(')')
        }
}
