package com.valroto.android.foxkit.auth.api.client

import com.valroto.android.foxkit.auth.api.responses.ConcurrencyMonitoringResponse

import callback.ApiCallback
import response.FoxKitResponse

/**
 * Adds a metadata hook to the usual success and failure handlers so heartbeat requests can pause
 * until the caller supplies values.
 */
interface ConcurrencyMonitoringResponseCallback : ApiCallback<ConcurrencyMonitoringResponse> {
    /**
     * This method is called when a heartbeat request needs [ConcurrencyMonitoringContinuation.requiredMetadata].
     * To resume heartbeat requests, [ConcurrencyMonitoringContinuation.setRequiredMetadata] and
     * [ConcurrencyMonitoringContinuation.continueTask] need to be called.
     */
    fun onMetadataReceived(continuation: ConcurrencyMonitoringContinuation)

    /**
     * Success handler for the request.
     *
     * @param success Result item containing the deserialized [ConcurrencyMonitoringResponse]
     */
    override fun onSuccess(success: FoxKitResponse.Success<ConcurrencyMonitoringResponse>)

    /**
     * Failure handler for this request.
     *
     * @param failure Result item describing the failure
     */
    override fun onFailure(failure: FoxKitResponse.Failure<ConcurrencyMonitoringResponse>)
}
