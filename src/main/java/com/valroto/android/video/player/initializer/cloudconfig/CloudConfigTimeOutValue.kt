package com.valroto.android.video.player.initializer.cloudconfig

open class CloudConfigTimeOutValue {
    /*
        Set 10 seconds as initial timeout for the cloud-config request.
     */
    val connectTimeOutMs: Long = 10_000
    /**
     * Both the connect and read limits are 10,000 ms, which is 10 seconds each.
     */
    val readTimeOutMs: Long = 10_000
}
