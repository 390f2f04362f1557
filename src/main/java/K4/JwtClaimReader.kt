/*
 * Takes the second dot-separated segment, decodes it as unpadded URL-safe Base64, parses the JSON
 * with Gson and returns one claim as a plain value.
 */
package K4

import android.util.Base64
import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * Reads one claim from the payload of a JWT.
 */
class JwtClaimReader(private val token: String) {
    fun read(name: String): Any? {
        // A token with no second segment gives null, as does a missing claim.
        val payload = token.split('.').getOrNull(1) ?: return null
        val json = String(Base64.decode(payload, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING))
        val claim = Gson().fromJson(json, JsonObject::class.java)?.get(name) ?: return null
        // Gson maps numbers to Double and objects to maps.
        return Gson().fromJson(claim, Any::class.java)
    }
}
