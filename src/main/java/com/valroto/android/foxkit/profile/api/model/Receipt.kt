/*
 * Models store purchase receipts as a sealed hierarchy, so a when over Receipt can check all four
 * variants exhaustively. Each variant maps its mutable fields to JSON keys through SerializedName.
 */
package com.valroto.android.foxkit.profile.api.model

import com.google.gson.annotations.SerializedName

sealed class Receipt {
    data class PlayStoreReceipt(
        @SerializedName("token") var token: String? = null,
        @SerializedName("subscriptionID") var subscriptionId: String? = null,
        @SerializedName("packageName") var packageName: String? = null
    ) : Receipt()

    data class AmazonStoreReceipt(
        @SerializedName("userID") var userId: String? = null,
        @SerializedName("receiptID") var receiptId: String? = null
    ) : Receipt()

    data class AppStoreReceipt(
        @SerializedName("receiptData") var receiptData: String? = null
    ) : Receipt()

    /**
     * Unlike the other variants' fields, this flag defaults to true rather than null.
     */
    data class MockStoreReceipt(
        @SerializedName("mock") var mock: Boolean = true
    ) : Receipt()
}
