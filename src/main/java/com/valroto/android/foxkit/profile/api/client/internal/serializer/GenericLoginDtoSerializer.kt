/*
 * Turns a GenericLoginDto into JSON whose receipts list sits under a per-store object. A plain
 * Gson builds the tree, the flat receipts entry is dropped, and non-empty receipts are re-added
 * under the key of the first receipt's store.
 */
package com.valroto.android.foxkit.profile.api.client.internal.serializer

import com.valroto.android.foxkit.profile.api.client.internal.model.GenericLoginDto
import com.valroto.android.foxkit.profile.api.model.Receipt
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class GenericLoginDtoSerializer : JsonSerializer<GenericLoginDto> {
    override fun serialize(
        src: GenericLoginDto?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        val gson = Gson()
        val json = gson.toJsonTree(src).asJsonObject
        json.remove(RECEIPTS_KEY)

        // With no receipts, the output simply has no receipts key.
        if (src == null || src.receipts.isEmpty()) {
            return json
        }
        // The first receipt alone picks the key, so [PlayStoreReceipt, …] yields
        // {"receipts":{"playstore":[…]}}.
        val store = when (src.receipts.first()) {
            is Receipt.AppStoreReceipt -> APP_STORE_KEY
            is Receipt.PlayStoreReceipt -> PLAY_STORE_KEY
            is Receipt.AmazonStoreReceipt -> AMAZON_STORE_KEY
            is Receipt.MockStoreReceipt -> MOCK_STORE_KEY
        }
        json.add(RECEIPTS_KEY, JsonObject().apply {
            add(store, context?.serialize(src.receipts))
        })
        return json
    }
}
