/*
 * Converts between JSON and RequestPayLoad, whose eight properties are all nullable and have
 * Kotlin default values. fromJson records in a bit mask which keys it saw. When all eight appear,
 * it calls the public constructor directly. Otherwise it calls Kotlin's defaults constructor
 * through reflection and passes the mask, so that missing properties take their declared defaults.
 * That reflective constructor is looked up once and cached in constructorRef.
 */
package com.ixnera.adKit.video.pyxis.models.springserve

import com.ixnera.adKit.video.headerbid.springserve.network.request.App
import com.ixnera.adKit.video.headerbid.springserve.network.request.Device
import com.ixnera.adKit.video.headerbid.springserve.network.request.Ext
import com.ixnera.adKit.video.headerbid.springserve.network.request.Imp
import com.ixnera.adKit.video.headerbid.springserve.network.request.Regs
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RequestPayLoadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RequestPayLoad>() {
    /**
     * Positions in this list are both the indexes selectName returns and the bit numbers in the
     * mask in fromJson: app is bit 0 (value 1), and so on up to ext at bit 7 (value 128).
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "app",
            "regs",
            "device",
            "id",
            "imp",
            "at",
            "cur",
            "ext",
        )

    private val appAdapter: JsonAdapter<App?> =
        moshi.adapter<App?>(App::class.java, emptySet(), "app")
    private val regsAdapter: JsonAdapter<Regs?> =
        moshi.adapter<Regs?>(Regs::class.java, emptySet(), "regs")
    private val deviceAdapter: JsonAdapter<Device?> =
        moshi.adapter<Device?>(Device::class.java, emptySet(), "device")
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "id")
    /**
     * Built from a parameterized List<Imp> type so each element is read with the Imp adapter; the
     * cur adapter below does the same for String.
     */
    private val impListAdapter: JsonAdapter<List<Imp?>?> =
        moshi.adapter<List<Imp?>?>(
            Types.newParameterizedType(
                List::class.java,
                Imp::class.java,
            ),
            emptySet(),
            "imp",
        )
    /**
     * Uses the boxed Integer type to match the Int? property, so a null value can be held.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "at")
    private val curListAdapter: JsonAdapter<List<String?>?> =
        moshi.adapter<List<String?>?>(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "cur",
        )
    private val extAdapter: JsonAdapter<Ext?> =
        moshi.adapter<Ext?>(Ext::class.java, emptySet(), "ext")

    @Volatile
    private var constructorRef: Constructor<RequestPayLoad>? = null

    override fun fromJson(reader: JsonReader): RequestPayLoad {
        var app: App? = null
        var regs: Regs? = null
        var device: Device? = null
        var id: String? = null
        var imp: List<Imp?>? = null
        var at: Int? = null
        var cur: List<String?>? = null
        var ext: Ext? = null

        // Starts with every bit set, and each key found clears its bit even when its value is JSON
        // null, so a bit still set means that key was absent.
        var mask0 = 0xffffffff.toInt()

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    app = appAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    regs = regsAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    device = deviceAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    id = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    imp = impListAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    at = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    cur = curListAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    ext = extAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only bits 0 to 7 are ever cleared, so 0xffffff00 means all eight keys were present.
        // Example: a body with just id and at clears bits 3 and 5, giving 0xffffffd7, so the
        // reflective branch runs.
        return if (mask0 == 0xffffff00.toInt()) {
            // All parameters with defaults are present.
            @Suppress("UNCHECKED_CAST")
            RequestPayLoad(
                app,
                regs,
                device,
                id,
                imp,
                at,
                cur,
                ext,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<RequestPayLoad> =
                this.constructorRef ?: RequestPayLoad::class.java.getDeclaredConstructor(
                    App::class.java,
                    Regs::class.java,
                    Device::class.java,
                    String::class.java,
                    List::class.java,
                    Int::class.javaObjectType,
                    List::class.java,
                    Ext::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The defaults constructor treats each set bit in mask0 as "use the default". In the
            // example above, app, regs, device, imp, cur and ext get their null defaults while at
            // keeps the parsed value; had at been absent it would become 0, not null. The trailing
            // null fills the DefaultConstructorMarker slot.
            localConstructor.newInstance(
                app,
                regs,
                device,
                id,
                imp,
                at,
                cur,
                ext,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: RequestPayLoad?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eight names are written even for null properties; how a null comes out is left to
        // the child adapter and the writer's settings.
        writer.beginObject()
        writer.name("app")
        appAdapter.toJson(writer, value.app)
        writer.name("regs")
        regsAdapter.toJson(writer, value.regs)
        writer.name("device")
        deviceAdapter.toJson(writer, value.device)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("imp")
        impListAdapter.toJson(writer, value.imp)
        writer.name("at")
        integerAdapter.toJson(writer, value.at)
        writer.name("cur")
        curListAdapter.toJson(writer, value.cur)
        writer.name("ext")
        extAdapter.toJson(writer, value.ext)
        writer.endObject()
    }

    /**
     * The capacity 36 equals the length of the built text: 20 + 1 + 14 + 1 characters.
     */
    override fun toString(): String =
        buildString(36) {
            append("GeneratedJsonAdapter").append('(').append("RequestPayLoad").append(')')
        }
}
