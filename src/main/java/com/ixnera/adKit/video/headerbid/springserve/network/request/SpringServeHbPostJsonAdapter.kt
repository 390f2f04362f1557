/*
 * Converts SpringServeHbPost objects to and from JSON, passing each of the nine values to a nested
 * adapter taken from the Moshi instance at construction. Reading matches keys against a prebuilt
 * options table and records in a bit mask which keys appeared. A complete object goes through the
 * normal constructor, and a partial one goes through Kotlin's defaults constructor, which is found
 * by reflection once and then cached. Writing emits all nine names in a fixed order.
 */
package com.ixnera.adKit.video.headerbid.springserve.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [SpringServeHbPost].
 *
 * @constructor
 * Adapter for serializing/deserializing [SpringServeHbPost].
 */
class SpringServeHbPostJsonAdapter(moshi: Moshi) : JsonAdapter<SpringServeHbPost>() {
  /**
   * The position in this list is the index selectName returns, so entry i must stay aligned with
   * branch i in fromJson and with bit 1 shl i in the mask.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "id", "imp", "app", "device", "regs", "at", "cur", "ext", "user"
  )

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val impAdapter: JsonAdapter<List<Imp>> = moshi.adapter(Types.newParameterizedType(List::class.java, Imp::class.java),
      emptySet(), "imp")

  private val appAdapter: JsonAdapter<App> = moshi.adapter(App::class.java, emptySet(), "app")

  private val deviceAdapter: JsonAdapter<Device> = moshi.adapter(Device::class.java, emptySet(), "device")

  private val regsAdapter: JsonAdapter<Regs> = moshi.adapter(Regs::class.java, emptySet(), "regs")

  private val atAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "at")

  private val curAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "cur")

  private val extAdapter: JsonAdapter<Ext> = moshi.adapter(Ext::class.java, emptySet(), "ext")

  private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")

  @Volatile
  private var constructorRef: Constructor<SpringServeHbPost>? = null

  /**
   * Capacity 39 is the exact output length: 21 characters for the prefix, 17 for the class name
   * and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SpringServeHbPost").append(')')
  }

  override fun fromJson(reader: JsonReader): SpringServeHbPost {
    reader.beginObject()
    var id: String? = null
    var imp: List<Imp>? = null
    var app: App? = null
    var device: Device? = null
    var regs: Regs? = null
    var at: Int? = null
    var cur: List<String>? = null
    var ext: Ext? = null
    var user: User? = null
    // All bits start set; each recognized key clears its own bit even when its value is JSON null,
    // and a repeated key overwrites the earlier value.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped along with their whole value, nested or not.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = idAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          imp = impAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          app = appAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          device = deviceAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          regs = regsAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          at = atAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          cur = curAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          ext = extAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          user = userAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFE00 is -1 with the low nine bits cleared, so every key was seen; input with only id
    // and at leaves 0xFFFFFFDE and takes the else branch.
    return if (mask0 == 0xFFFFFE00.toInt()) {
      SpringServeHbPost(
          id = id,
          imp = imp,
          app = app,
          device = device,
          regs = regs,
          at = at,
          cur = cur,
          ext = ext,
          user = user
      )
    } else {
      // This constructor takes the nine fields, the int mask and a marker; each bit still set
      // makes it use that parameter's declared default rather than the null passed here.
      val localConstructor: Constructor<SpringServeHbPost> = this.constructorRef ?:
          SpringServeHbPost::class.java.getDeclaredConstructor(String::class.java,
              List::class.java, App::class.java, Device::class.java, Regs::class.java,
              Int::class.javaObjectType, List::class.java, Ext::class.java, User::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          id,
          imp,
          app,
          device,
          regs,
          at,
          cur,
          ext,
          user,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SpringServeHbPost?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("imp")
    impAdapter.toJson(writer, value_.imp)
    writer.name("app")
    appAdapter.toJson(writer, value_.app)
    writer.name("device")
    deviceAdapter.toJson(writer, value_.device)
    writer.name("regs")
    regsAdapter.toJson(writer, value_.regs)
    writer.name("at")
    atAdapter.toJson(writer, value_.at)
    writer.name("cur")
    curAdapter.toJson(writer, value_.cur)
    writer.name("ext")
    extAdapter.toJson(writer, value_.ext)
    writer.name("user")
    userAdapter.toJson(writer, value_.user)
    writer.endObject()
  }
}
