/*
 * JSON keys for the login serializer: the receipts wrapper and one key per receipt store.
 */
package com.valroto.android.foxkit.profile.api.client.internal.serializer

internal const val APP_STORE_KEY = "appstore"
internal const val AMAZON_STORE_KEY = "amazonstore"
internal const val MOCK_STORE_KEY = "mockstore"
internal const val PLAY_STORE_KEY = "playstore"
internal const val RECEIPTS_KEY = "receipts"
