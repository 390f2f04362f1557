package com.valroto.android.foxkit.auth.api.concurrencymonitoring

import android.app.Service
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Intent
import android.os.Message
import android.os.Messenger
import android.os.RemoteException

/**
 * The intent to this service needs to include a Messenger under "CALLBACK".
 *
 * When the job runs, a message carrying this service is sent to that Messenger.
 */
class FoxKitHeartbeatJobService : JobService() {
    /**
     * Set only by onStartCommand. If the job runs without that call, callback and message stay
     * null and onStartJob sends nothing.
     */
    private var callback: Messenger? = null
    private var message: Message? = null
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            callback = intent?.getParcelableExtra("CALLBACK")
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
        // Obtained per start command, so each delivery needs a fresh onStartCommand before the job
        // fires.
        message = Message.obtain()
        // The service is not restarted after being killed, so a stale callback is never reused.
        return Service.START_NOT_STICKY
    }

    override fun onStartJob(jobParameters: JobParameters): Boolean {
        // The receiver gets this service instance as the message payload.
        message?.obj = this
        try {
            callback?.send(message)
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
        // Passing false asks the scheduler not to retry this run.
        jobFinished(jobParameters, false)
        return true
    }

    override fun onStopJob(jobParameters: JobParameters): Boolean {
        // Returning false means a stopped job is not rescheduled.
        return false
    }
}
