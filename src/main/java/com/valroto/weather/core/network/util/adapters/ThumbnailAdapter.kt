/*
 * Moshi adapter that reads a thumbnail given either as a bare string or as an object, and turns
 * both into a Thumbnail holding only the url. It first tries the string form and falls back to
 * walking an object, keeping only the "url" key. JSON null yields null. Writing is not supported.
 */
package com.valroto.weather.core.network.util.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.valroto.weather.core.network.layout.model.Thumbnail

class ThumbnailAdapter : JsonAdapter<Thumbnail>() {
    private val urlOptions: JsonReader.Options = JsonReader.Options.of("url")

    override fun fromJson(reader: JsonReader): Thumbnail? {
        // Compares the name of the peeked token, so only a JSON null takes the null branch.
        val thumbnail = if (reader.peek().toString() != "NULL") {
            val url = try { // maybe 'thumbnail' is String
                reader.nextString()
            } catch (e: JsonDataException) { // maybe 'thumbnail' is object, then read it
                var url: String? = null
                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.selectName(urlOptions)) {
                        // If "url" appears more than once, the last value wins. If it is absent,
                        // url stays null and the Thumbnail gets a null url.
                        0 -> url = reader.nextString()
                        else -> {
                            // Any other key is dropped along with its value, so the reader stays
                            // aligned for the next name.
                            reader.skipName()
                            reader.skipValue()
                        }
                    }
                }
                reader.endObject()
                url
            }
            Thumbnail(url = url)
        } else reader.nextNull<Thumbnail>()
        return thumbnail
    }

    override fun toJson(writer: JsonWriter, value: Thumbnail?) {
        TODO("Not yet implemented")
    }
}
