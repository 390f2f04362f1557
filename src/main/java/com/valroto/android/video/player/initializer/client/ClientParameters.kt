package com.valroto.android.video.player.initializer.client

class ClientParameters {
    // null values are ignored; only a changed key is stored
    var apiKey: String? = null
        set(value) {
            // A null value is dropped, so once apiKey is set it can never be cleared back to null.
            value?.run {
                if (this != field) {
                    field = value
                }
            }
        }

}
