package com.valroto.android.foxkit.profile.api.scheduler

import model.ApiModel
import response.FoxKitResponse

/**
 * Every callback carries a uid so one implementation can track several bookmark schedules at once;
 * start, stop and pause default to no-ops.
 */
interface BaseBookmarkSchedulerInterface<T: ApiModel> {

    /**
     * A convenient method to Starts the scheduler.
     *
     */
    fun onSchedulerStart(uid: String) {
        //no-op
    }

    /**
     * A convenient method to Stop the scheduler.
     *
     */
    fun onSchedulerStop(uid: String) {
        //no-op
    }

    /**
     * A convenient method to Pause the scheduler.
     *
     */
    fun onSchedulerPause(uid: String) {
        //no-op
    }

    /**
     * onSuccess method should be called when a call to the endpoint was successful.
     *
     * @param foxKitResponse the successful response.
     */
    fun onSuccess(uid: String, foxKitResponse: FoxKitResponse.Success<T>)

    /**
     * onFailure method should be called when a call to the endpoint has failed.
     *
     * @param foxKitFailure parses response to get error details.
     */
    fun onFailure(uid: String, foxKitFailure: FoxKitResponse.Failure<T>)
}
