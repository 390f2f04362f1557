/*
 * Passes a stored ramp ID envelope to Google Mobile Ads real-time bidding as this adapter's
 * signal. The app writes the shared companion field, and each collectSignals call hands its
 * current value straight to onSuccess. Initialization reports success at once with no setup, and
 * both version queries return 0.0.0.
 */
package com.selmemex.ats

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.mediation.MediationConfiguration
import com.google.android.gms.ads.mediation.VersionInfo
import com.google.android.gms.ads.mediation.rtb.RtbAdapter
import com.google.android.gms.ads.mediation.rtb.RtbSignalData
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks

class LRAtsMediationAdapter : RtbAdapter() {
    companion object{
        /**
         * One value shared by all adapter instances. It stays an empty string until assigned and
         * is read fresh on every collectSignals call.
         */
        var providedRampIDEnvelope = ""
    }

    override fun getSDKVersionInfo(): VersionInfo {
        return VersionInfo(0, 0, 0)
    }

    override fun getVersionInfo(): VersionInfo {
        return VersionInfo(0, 0, 0)
    }

    override fun collectSignals(
        rtbSignalData: RtbSignalData,
        signalCallbacks: SignalCallbacks
    ) {
        Log.d("Adkit", "LRAtsMediationAdapter collectSignals")
        signalCallbacks.onSuccess(providedRampIDEnvelope)
    }

    override fun initialize(
        context: Context,
        initializationCompleteCallback: InitializationCompleteCallback,
        list: List<MediationConfiguration>
    ) {
        initializationCompleteCallback.onInitializationSucceeded()
    }
}
