/*
 * Converts App values to and from JSON with Moshi, binding seven JSON keys to App's constructor
 * parameters. fromJson reads the object one key at a time through the delegate adapters held in
 * fields, and clears one bit of a mask for each key it sees. If every key appeared, it calls App
 * directly. Otherwise it passes the mask to Kotlin's default-arguments constructor, which it finds
 * by reflection once and caches in constructorRef. toJson writes all seven keys in a fixed order.
 */
package com.ixnera.adKit.video.headerbid.springserve.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppJsonAdapter(moshi: Moshi) : JsonAdapter<App>() {
  /**
   * Each key's position in this list is the number selectName returns for it and the bit it clears
   * in mask0, so reordering the keys means renumbering the when branches to match.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("name", "domain", "cat", "bundle", "publisher",
        "content", "storeurl")

  /**
   * A single String? adapter serves name, domain, bundle and storeurl.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val listOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "cat")

  private val publisherAdapter: JsonAdapter<Publisher?> = moshi.adapter(Publisher::class.java,
      emptySet(), "publisher")

  private val contentAdapter: JsonAdapter<Content?> = moshi.adapter(Content::class.java,
      emptySet(), "content")

  /**
   * Volatile lets a constructor stored by one thread be seen by the others; if two threads race,
   * both look up the same constructor and store it.
   */
  @Volatile
  private var constructorRef: Constructor<App>? = null

  override fun toString(): String = buildString(25) {
      append("GeneratedJsonAdapter(").append("App").append(')')
  }

  override fun fromJson(reader: JsonReader): App? {
    var name: String? = null
    var domain: String? = null
    var cat: List<String>? = null
    var bundle: String? = null
    var publisher: Publisher? = null
    var content: Content? = null
    var storeurl: String? = null

    reader.beginObject()
    // All bits start set, and reading option i clears bit i. For example, reading only "name" and
    // "cat" clears bits 0 and 2 and leaves 0xFFFFFFFA.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader)
          // The subtraction is done on a Long, giving 0xFFFFFFFE, and toInt turns it into -2,
          // which clears only bit 0. A key that appears twice clears the same bit again, and its
          // last value wins.
          mask0 = mask0 and (0xffffffff - (1 shl 0)).toInt()
        }
        1 -> {
          domain = stringAdapter.fromJson(reader)
          mask0 = mask0 and (0xffffffff - (1 shl 1)).toInt()
        }
        2 -> {
          cat = listOfStringAdapter.fromJson(reader)
          mask0 = mask0 and (0xffffffff - (1 shl 2)).toInt()
        }
        3 -> {
          bundle = stringAdapter.fromJson(reader)
          mask0 = mask0 and (0xffffffff - (1 shl 3)).toInt()
        }
        4 -> {
          publisher = publisherAdapter.fromJson(reader)
          mask0 = mask0 and (0xffffffff - (1 shl 4)).toInt()
        }
        5 -> {
          content = contentAdapter.fromJson(reader)
          mask0 = mask0 and (0xffffffff - (1 shl 5)).toInt()
        }
        6 -> {
          storeurl = stringAdapter.fromJson(reader)
          mask0 = mask0 and (0xffffffff - (1 shl 6)).toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping unknown keys and their values lets extra fields in the input pass without
          // failing the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 has exactly the low seven bits cleared, which means all seven keys were read and
    // no parameter needs its default.
    if (mask0 == 0xffffff80.toInt()) {
      // All parameters' default values are satisfied, invoke the constructor directly.
      return App(
          name = name,
          domain = domain,
          cat = cat,
          bundle = bundle,
          publisher = publisher,
          content = content,
          storeurl = storeurl
      )
    }

    // The reflective lookup runs only on the first partial object; later calls reuse
    // constructorRef.
    val localConstructor: Constructor<App> = this.constructorRef ?:
        App::class.java.getDeclaredConstructor(String::class.java,
            String::class.java,
            List::class.java,
            String::class.java,
            Publisher::class.java,
            Content::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it
    }
    // Bits still set in mask0 tell the constructor which parameters to replace with their
    // defaults. The final null fills the marker parameter.
    return localConstructor.newInstance(
        name,
        domain,
        cat,
        bundle,
        publisher,
        content,
        storeurl,
        mask0,
        null
    )
  }

  /**
   * A null App is rejected here; writing nullable values needs this adapter wrapped with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: App?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("domain")
    stringAdapter.toJson(writer, value_.domain)
    writer.name("cat")
    listOfStringAdapter.toJson(writer, value_.cat)
    writer.name("bundle")
    stringAdapter.toJson(writer, value_.bundle)
    writer.name("publisher")
    publisherAdapter.toJson(writer, value_.publisher)
    writer.name("content")
    contentAdapter.toJson(writer, value_.content)
    writer.name("storeurl")
    stringAdapter.toJson(writer, value_.storeurl)
    writer.endObject()
  }
}
