/*
 * Maps Device to and from a JSON object with twelve lowercase keys, using Moshi. fromJson reads
 * the object once. It keeps each recognized value in a local and clears one bit of mask0 for each
 * key it sees. The final mask decides whether to call the constructor directly or to call the
 * Kotlin defaults constructor through reflection. toJson writes all twelve keys in a fixed order.
 */
package com.ixnera.adKit.video.headerbid.springserve.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class DeviceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Device>() {
  /**
   * The position in this list is the index that selectName returns, so it must match the when
   * branches in fromJson: index n clears bit 1 shl n in mask0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ua", "ip", "make",
      "model", "os", "osv", "language", "devicetype", "ifa", "lmt", "w", "h")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "ua")

  /**
   * This one boxed Int adapter serves devicetype, lmt, w and h, so a JSON null can be held.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "deviceType")

  /**
   * The defaults constructor is cached after the first lookup; volatile makes the stored value
   * visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<Device>? = null

  override fun fromJson(reader: JsonReader): Device {
    var ua: String? = null
    var ip: String? = null
    var make: String? = null
    var model: String? = null
    var os: String? = null
    var osv: String? = null
    var language: String? = null
    var deviceType: Int? = null
    var ifa: String? = null
    var lmt: Int? = null
    var w: Int? = null
    var h: Int? = null
    // All bits start set, and a set bit means the parameter takes its default. A key present with
    // an explicit null still clears its bit, so null replaces the default. If a key repeats, the
    // later value overwrites the earlier one.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          ua = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1).inv()
        }
        1 -> {
          ip = stringAdapter.fromJson(reader)
          mask0 = mask0 and (2).inv()
        }
        2 -> {
          make = stringAdapter.fromJson(reader)
          mask0 = mask0 and (4).inv()
        }
        3 -> {
          model = stringAdapter.fromJson(reader)
          mask0 = mask0 and (8).inv()
        }
        4 -> {
          os = stringAdapter.fromJson(reader)
          mask0 = mask0 and (16).inv()
        }
        5 -> {
          osv = stringAdapter.fromJson(reader)
          mask0 = mask0 and (32).inv()
        }
        6 -> {
          language = stringAdapter.fromJson(reader)
          mask0 = mask0 and (64).inv()
        }
        7 -> {
          deviceType = intAdapter.fromJson(reader)
          mask0 = mask0 and (128).inv()
        }
        8 -> {
          ifa = stringAdapter.fromJson(reader)
          mask0 = mask0 and (256).inv()
        }
        9 -> {
          lmt = intAdapter.fromJson(reader)
          mask0 = mask0 and (512).inv()
        }
        10 -> {
          w = intAdapter.fromJson(reader)
          mask0 = mask0 and (1024).inv()
        }
        11 -> {
          h = intAdapter.fromJson(reader)
          mask0 = mask0 and (2048).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4096 is -1 with the low twelve bits cleared, meaning every key appeared. Example: if only
    // "ua" and "w" arrive, mask0 is -1 and not 1 and not 1024 = -1026, so the other ten parameters
    // take their defaults.
    return if (mask0 == -4096) {
      Device(
          ua = ua,
          ip = ip,
          make = make,
          model = model,
          os = os,
          osv = osv,
          language = language,
          deviceType = deviceType,
          ifa = ifa,
          lmt = lmt,
          w = w,
          h = h
      )
    } else {
      // This matches the synthetic defaults constructor: the twelve properties, then an int mask
      // and a marker parameter, which newInstance fills with mask0 and null.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?: Device::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaObjectType,
          String::class.java,
          Int::class.javaObjectType,
          Int::class.javaObjectType,
          Int::class.javaObjectType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      localConstructor.newInstance(
          ua,
          ip,
          make,
          model,
          os,
          osv,
          language,
          deviceType,
          ifa,
          lmt,
          w,
          h,
          mask0,
          null
      )
    }
  }

  /**
   * All properties are written, including nulls, and the writer decides whether null pairs are
   * emitted. A null Device throws IllegalArgumentException.
   */
  override fun toJson(writer: JsonWriter, value_: Device?) {
    requireNotNull(value_) {
      "value_ was null! Wrap in .nullSafe() to write nullable values."
    }
    writer.beginObject()
    writer.name("ua")
    stringAdapter.toJson(writer, value_.ua)
    writer.name("ip")
    stringAdapter.toJson(writer, value_.ip)
    writer.name("make")
    stringAdapter.toJson(writer, value_.make)
    writer.name("model")
    stringAdapter.toJson(writer, value_.model)
    writer.name("os")
    stringAdapter.toJson(writer, value_.os)
    writer.name("osv")
    stringAdapter.toJson(writer, value_.osv)
    writer.name("language")
    stringAdapter.toJson(writer, value_.language)
    writer.name("devicetype")
    intAdapter.toJson(writer, value_.deviceType)
    writer.name("ifa")
    stringAdapter.toJson(writer, value_.ifa)
    writer.name("lmt")
    intAdapter.toJson(writer, value_.lmt)
    writer.name("w")
    intAdapter.toJson(writer, value_.w)
    writer.name("h")
    intAdapter.toJson(writer, value_.h)
    writer.endObject()
  }

  /**
   * The capacity 28 is the exact length of "GeneratedJsonAdapter(Device)".
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Device").append(')')
    }
}
