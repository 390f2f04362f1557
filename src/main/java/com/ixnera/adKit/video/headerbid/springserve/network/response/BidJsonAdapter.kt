/*
 * Reads one bid object from a JSON stream into a Bid and writes a Bid back under the same keys.
 * Five delegate adapters are fetched from the Moshi instance once, at construction, and keys whose
 * values share a type share a delegate. Decoding keeps the latest value for each key in a local
 * and builds the Bid only after the closing brace. Every field except ext may stay null, but ext
 * must be present and non-null.
 */
package com.ixnera.adKit.video.headerbid.springserve.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

/**
 * Moshi Generated Adapter for [Bid] to decode json.
 *
 */
@Suppress(
    "DEPRECATION",
    "ArrayInDataClass",
    "EnumEntryName",
    "RemoveRedundantQualifierName",
    "UnusedImport"
)
public class BidJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Bid>() {
    /**
     * The key order fixes the index that selectName returns, so the when branches below depend on
     * it. For example, "w" is index 10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "impid", "price", "adid", "nurl", "adm",
        "cid", "crid", "adomain", "cat", "w", "h", "ext")

    /**
     * One String delegate serves id, impid, adid, nurl, adm, cid and crid. The "id" argument only
     * names the field in lookup error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val priceAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaObjectType, emptySet(), "price")

    /**
     * This is built from a parameterized List<String> type so the delegate knows the element type.
     * The same delegate also decodes cat.
     */
    private val adomainAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "adomain")

    /**
     * A boxed Int is requested so that both w and h can hold null.
     */
    private val wAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "w")

    private val extBidAdapter: JsonAdapter<ExtBid> = moshi.adapter(ExtBid::class.java, emptySet(), "extBid")

    @Suppress("UNCHECKED_CAST")
    public override fun fromJson(reader: JsonReader): Bid? {
        // The reader must be positioned at the start of an object. Each local stays null when its
        // key is absent.
        reader.beginObject()
        var id: String? = null
        var impid: String? = null
        var price: Float? = null
        var adid: String? = null
        var nurl: String? = null
        var adm: String? = null
        var cid: String? = null
        var crid: String? = null
        var adomain: List<String>? = null
        var cat: List<String>? = null
        var w: Int? = null
        var h: Int? = null
        var extBid: ExtBid? = null
        while (reader.hasNext()) {
            // Duplicate keys are not rejected, so a later occurrence overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and the value are consumed so the loop stays aligned on the
                    // next key.
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader)
                1 -> impid = stringAdapter.fromJson(reader)
                2 -> price = priceAdapter.fromJson(reader)
                3 -> adid = stringAdapter.fromJson(reader)
                4 -> nurl = stringAdapter.fromJson(reader)
                5 -> adm = stringAdapter.fromJson(reader)
                6 -> cid = stringAdapter.fromJson(reader)
                7 -> crid = stringAdapter.fromJson(reader)
                8 -> adomain = adomainAdapter.fromJson(reader)
                9 -> cat = adomainAdapter.fromJson(reader)
                10 -> w = wAdapter.fromJson(reader)
                11 -> h = wAdapter.fromJson(reader)
                // ext is the only required key here. An explicit JSON null fails at once, and the
                // error names the JSON key "ext".
                12 -> extBid = extBidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extBid", "ext",
                reader)
            }
        }
        reader.endObject()
        // An ext key that never appeared fails here through missingProperty. Any other absent key
        // just leaves its Bid field null.
        return Bid(
            id = id,
            impid = impid,
            price = price,
            adid = adid,
            nurl = nurl,
            adm = adm,
            cid = cid,
            crid = crid,
            adomain = adomain,
            cat = cat,
            w = w,
            h = h,
            extBid = extBid ?: throw Util.missingProperty("extBid", "ext", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Bid?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written in a fixed order, whether or not it is null. Whether null fields
        // appear in the output depends on the writer's settings.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("impid")
        stringAdapter.toJson(writer, value_.impid)
        writer.name("price")
        priceAdapter.toJson(writer, value_.price)
        writer.name("adid")
        stringAdapter.toJson(writer, value_.adid)
        writer.name("nurl")
        stringAdapter.toJson(writer, value_.nurl)
        writer.name("adm")
        stringAdapter.toJson(writer, value_.adm)
        writer.name("cid")
        stringAdapter.toJson(writer, value_.cid)
        writer.name("crid")
        stringAdapter.toJson(writer, value_.crid)
        writer.name("adomain")
        adomainAdapter.toJson(writer, value_.adomain)
        writer.name("cat")
        adomainAdapter.toJson(writer, value_.cat)
        writer.name("w")
        wAdapter.toJson(writer, value_.w)
        writer.name("h")
        wAdapter.toJson(writer, value_.h)
        writer.name("ext")
        extBidAdapter.toJson(writer, value_.extBid)
        writer.endObject()
    }

    /**
     * The capacity of 25 is the exact length of GeneratedJsonAdapter(Bid): 20 + 1 + 3 + 1.
     */
    public override fun toString(): String = buildString(25) {
        append("GeneratedJsonAdapter").append('(').append("Bid").append(')')
    }
}
