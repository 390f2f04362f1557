package com.valroto.android.foxkit.profile.api.scheduler

import model.ApiModel
import response.FoxKitResponse

/**
 * Only onSuccess and onFailure must be implemented; the start, stop and pause hooks default to
 * doing nothing, so an implementation overrides just the lifecycle steps it needs.
 */
interface BaseAccountRegCodeStatusSchedulerInterface<T : ApiModel> {

    /**
     * A convenient method to Starts the scheduler.
     *
     */
    fun onSchedulerStart() {
        //no-op
    }

    /**
     * A convenient method to Stop the scheduler.
     *
     */
    fun onSchedulerStop() {
        //no-op
    }

    /**
     * A convenient method to Pause the scheduler.
     *
     */
    fun onSchedulerPause() {
        //no-op
    }

    /**
     * onSuccess method should be called when a call to the endpoint was successful.
     *
     * @param foxKitResponse the successful response.
     */
    fun onSuccess(foxKitResponse: FoxKitResponse.Success<T>)

    /**
     * onFailure method should be called when a call to the endpoint has failed.
     *
     * @param foxKitFailure parses response to get error details.
     */
    fun onFailure(foxKitFailure: FoxKitResponse.Failure<T>)
}
