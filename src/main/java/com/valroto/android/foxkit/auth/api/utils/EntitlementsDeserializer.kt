/*
 * Builds a GetEntitlementsResponse from a JSON object whose "entitlements" member is itself an
 * object keyed by entitlement name. Each value goes back through Gson's context, so whatever
 * adapters that Gson uses for EntitlementsItem apply to it, and the results are collected into a
 * map under their original keys.
 */
package com.valroto.android.foxkit.auth.api.utils

import com.valroto.android.foxkit.auth.api.responses.EntitlementsItem
import com.valroto.android.foxkit.auth.api.responses.GetEntitlementsResponse
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import java.util.HashMap

class EntitlementsDeserializer : JsonDeserializer<GetEntitlementsResponse> {
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): GetEntitlementsResponse {
        val jsonObject = json.asJsonObject
        // When the member is absent, a default response is returned instead of an error.
        if (jsonObject.has("entitlements")) {
            val entitlementsElement = jsonObject["entitlements"]
            val entrySet =
                entitlementsElement.asJsonObject.entrySet()
            val entitlementsMap =
                HashMap<String, EntitlementsItem>()
            // each entry maps an entitlement key to its item
            for ((key, value) in entrySet) {
                val item = context.deserialize<EntitlementsItem>(value, EntitlementsItem::class.java)
                // JSON object keys are unique, so no entry overwrites another here.
                entitlementsMap[key] = item
            }
            return GetEntitlementsResponse(entitlementsMap)
        }
        return GetEntitlementsResponse()
    }
}
