/*
 * Background job that returns success once both the next ticker tick and the next device-info
 * response have completed.
 */
package com.valroto.weather.android.location

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.ticker.LocationUpdateTickerRepository
import app.push.PushStateHandler

class LocationUpdateWorker(
    context: Context,
    params: WorkerParameters,
    val locationUpdateTickerRepository: LocationUpdateTickerRepository,
    val pushStateHandler: PushStateHandler
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        // Requested before the tick wait, so the deferred already exists while the tick is
        // awaited.
        val deviceInfoResponse = pushStateHandler.nextDeviceInfoResponseEmissionAsync()
        locationUpdateTickerRepository.waitForNextTick()
        deviceInfoResponse.await()
        return Result.success()
    }
}
