package app.serialization

import com.valroto.android.foxkit.profile.api.client.internal.model.GenericLoginDto as ReceiptsData
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Json serializer for [ReceiptsData] that leaves out its receipts.
 */
internal class ReceiptlessJsonSerializer : JsonSerializer<ReceiptsData> {

    /**
     * The receipts field is always removed; a non-empty receipts list throws instead of producing
     * output.
     */
    override fun serialize(src: ReceiptsData?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        // We let Gson handle the basic Json associated to `src`
        val jsonObject = Gson().toJsonTree(src).asJsonObject
        jsonObject?.apply { remove("receipts") }

        src?.receipts?.let {
            if (it.isNotEmpty()) {
                val receipt = it.first()
                // No receipt type is handled here
                throw NoWhenBranchMatchedException()
            }
        }

        return jsonObject as JsonElement
    }
}
