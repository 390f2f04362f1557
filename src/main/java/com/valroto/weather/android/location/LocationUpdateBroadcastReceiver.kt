/*
 * Receives location broadcasts. It logs the intent's extras and any location availability, and
 * when a location result is present it schedules one LocationUpdateWorker run that waits for a
 * network connection.
 */
package com.valroto.weather.android.location

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationResult
import logging.Logger

class LocationUpdateBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Logger.debug("Dummy: ${intent.extras?.keySet()?.joinToString() ?: "no extras"}")
        // Availability and result are checked separately, since an intent may carry either, both
        // or neither; availability is only logged.
        if (LocationAvailability.hasLocationAvailability(intent)) {
            val result = LocationAvailability.extractLocationAvailability(intent)
            Logger.debug(result.toString())
        }
        if (LocationResult.hasResult(intent)) {
            val result = LocationResult.extractResult(intent)
            Logger.debug(result.toString())

            val workRequest = OneTimeWorkRequestBuilder<LocationUpdateWorker>()
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .build()
            // REPLACE under a fixed unique name cancels any pending or running work from an
            // earlier result, so a burst of updates leaves one queued worker.
            WorkManager.getInstance(context)
                .enqueueUniqueWork("background_location_update", ExistingWorkPolicy.REPLACE, workRequest)
        }
    }

    companion object
}
