package com.valroto.android.foxkit.auth.api.client

/**
 * Holds the metadata keys a paused heartbeat needs; the caller supplies them through
 * setRequiredMetadata, then calls continueTask.
 */
abstract class ConcurrencyMonitoringContinuation(val requiredMetadata: List<String>) {
    /**
     * This method should be called when the [requiredMetadata] has been provided.
     */
    abstract fun setRequiredMetadata(metadata: Map<String, String>)

    /**
     * This method should be called when you wish to continue with the heartbeat request
     */
    abstract fun continueTask()
}
