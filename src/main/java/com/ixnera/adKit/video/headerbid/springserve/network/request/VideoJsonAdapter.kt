/*
 * Converts Video objects to and from JSON objects with Moshi, handing each of the eighteen values
 * to one of three shared child adapters, for string lists, nullable ints and int lists. fromJson
 * gathers values into locals and records in a bit mask which keys appeared. It then either calls
 * the Video constructor directly or calls a defaults constructor that it looks up by reflection
 * and caches in a volatile field. toJson writes every key in a fixed order.
 */
package com.ixnera.adKit.video.headerbid.springserve.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class VideoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Video>() {
  /**
   * selectName returns a key's position in this list, and the when branches in fromJson depend on
   * that order: index 0 is mimes and 17 is maxbitrate, so reordering or inserting a name shifts
   * every branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("mimes", "linearity", "maxduration",
      "minduration", "w", "h", "startdelay", "playbackmethod", "pos", "protocols", "skip",
      "placement", "plcmt", "maxseq", "podseq", "boxingallowed", "minbitrate", "maxbitrate")

  /**
   * Child adapters are resolved once, when this adapter is built. The last argument only names a
   * field for Moshi's messages, and each adapter is shared by all properties of its type.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "mimes")

  /**
   * This one nullable Int adapter serves all fifteen Int properties, even though it is labelled
   * with linearity.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "linearity")

  /**
   * This adapter is shared by playbackmethod and protocols. Int::class.javaObjectType gives
   * java.lang.Integer as the element type, because a generic List cannot hold primitive ints.
   */
  private val listOfNullableIntAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "playbackMethod")

  @Volatile
  private var constructorRef: Constructor<Video>? = null

  /**
   * The capacity 27 is the exact length of GeneratedJsonAdapter(Video).
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Video").append(')')
  }

  /**
   * Reads one JSON object into eighteen locals. When a key appears twice, the later value
   * overwrites the earlier one, and a value of the wrong type makes the child adapter throw, which
   * ends the read.
   */
  override fun fromJson(reader: JsonReader): Video {
    var mimes: List<String>? = null
    var linearity: Int? = null
    var maxduration: Int? = null
    var minduration: Int? = null
    var w: Int? = null
    var h: Int? = null
    var startdelay: Int? = null
    var playbackMethod: List<Int>? = null
    var pos: Int? = null
    var protocols: List<Int>? = null
    var skip: Int? = null
    var placement: Int? = null
    var plcmt: Int? = null
    var maxseq: Int? = null
    var podseq: Int? = null
    var boxingallowed: Int? = null
    var minbitrate: Int? = null
    var maxbitrate: Int? = null
    // The mask starts with all 32 bits set, and each branch clears bit i for the key at options
    // index i, so a bit still set later means that key was absent. Reading only mimes and w clears
    // bits 0 and 4, leaving 0xffffffee.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          mimes = listOfStringAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null, so an explicit null is passed on
          // as given rather than replaced by the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          linearity = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          maxduration = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          minduration = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          w = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          h = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          startdelay = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          playbackMethod = listOfNullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          pos = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          protocols = listOfNullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          skip = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          placement = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          plcmt = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          maxseq = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          podseq = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          boxingallowed = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          minbitrate = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          maxbitrate = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Together, skipName and skipValue drop the unrecognised key and its whole value, nested
          // objects included, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffc0000 is the mask with exactly the low 18 bits cleared, one per property, which means
    // every key appeared. Any absent key leaves its bit set and sends the read down the reflective
    // path.
    return if (mask0 == 0xfffc0000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      Video(
          mimes = mimes,
          linearity = linearity,
          maxDuration = maxduration,
          minDuration = minduration,
          w = w,
          h = h,
          startDelay = startdelay,
          playbackMethod = playbackMethod,
          pos = pos,
          protocols = protocols,
          skip = skip,
          placement = placement,
          plcmt = plcmt,
          maxseq = maxseq,
          podseq = podseq,
          boxingAllowed = boxingallowed,
          minBitRate = minbitrate,
          maxBitRate = maxbitrate
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Video> = this.constructorRef ?:
          Video::class.java.getDeclaredConstructor(List::class.java, Int::class.javaObjectType,
              Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
              Int::class.javaObjectType, Int::class.javaObjectType, List::class.java,
              Int::class.javaObjectType, List::class.java, Int::class.javaObjectType,
              Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
              Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
              Int::class.javaObjectType, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // The lookup asks for the 18 property types in declaration order, then an Int for the mask
        // and then the marker type. This is the extra constructor Kotlin adds to classes with
        // default parameter values, so this list must follow any change to Video's properties.
        this.constructorRef = it
      }
      // The mask tells the constructor which arguments to ignore in favour of their defaults, and
      // the trailing null fills the marker parameter. Since every default here is null, an absent
      // key and an explicit null give the same property value.
      localConstructor.newInstance(
          mimes,
          linearity,
          maxduration,
          minduration,
          w,
          h,
          startdelay,
          playbackMethod,
          pos,
          protocols,
          skip,
          placement,
          plcmt,
          maxseq,
          podseq,
          boxingallowed,
          minbitrate,
          maxbitrate,
          mask0,
          null
      )
    }
  }

  /**
   * A null Video is rejected with NullPointerException rather than written as null; wrapping this
   * adapter with nullSafe() makes it accept null.
   */
  override fun toJson(writer: JsonWriter, value: Video?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is named even when its value is null. JsonWriter then drops a null pair unless
    // serializeNulls is on, so the output keys always follow this order, whatever order the object
    // was read in.
    writer.beginObject()
    writer.name("mimes")
    listOfStringAdapter.toJson(writer, value.mimes)
    writer.name("linearity")
    nullableIntAdapter.toJson(writer, value.linearity)
    writer.name("maxduration")
    nullableIntAdapter.toJson(writer, value.maxDuration)
    writer.name("minduration")
    nullableIntAdapter.toJson(writer, value.minDuration)
    writer.name("w")
    nullableIntAdapter.toJson(writer, value.w)
    writer.name("h")
    nullableIntAdapter.toJson(writer, value.h)
    writer.name("startdelay")
    nullableIntAdapter.toJson(writer, value.startDelay)
    writer.name("playbackmethod")
    listOfNullableIntAdapter.toJson(writer, value.playbackMethod)
    writer.name("pos")
    nullableIntAdapter.toJson(writer, value.pos)
    writer.name("protocols")
    listOfNullableIntAdapter.toJson(writer, value.protocols)
    writer.name("skip")
    nullableIntAdapter.toJson(writer, value.skip)
    writer.name("placement")
    nullableIntAdapter.toJson(writer, value.placement)
    writer.name("plcmt")
    nullableIntAdapter.toJson(writer, value.plcmt)
    writer.name("maxseq")
    nullableIntAdapter.toJson(writer, value.maxseq)
    writer.name("podseq")
    nullableIntAdapter.toJson(writer, value.podseq)
    writer.name("boxingallowed")
    nullableIntAdapter.toJson(writer, value.boxingAllowed)
    writer.name("minbitrate")
    nullableIntAdapter.toJson(writer, value.minBitRate)
    writer.name("maxbitrate")
    nullableIntAdapter.toJson(writer, value.maxBitRate)
    writer.endObject()
  }
}
