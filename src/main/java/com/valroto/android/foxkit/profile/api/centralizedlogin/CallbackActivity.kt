/*
 * Receives the browser login redirect without showing anything. It reads the deep link's query
 * into a CentralizedCode and emits it on FoxKitProfileApiClient's shared flow, where
 * centralizedLogin waits, then finishes at once.
 */
package com.valroto.android.foxkit.profile.api.centralizedlogin

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import com.valroto.android.foxkit.profile.api.client.FoxKitProfileApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * @hide
 */
internal class CallbackActivity: Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (intent != null) {
            intent.data?.let {
                handleDeepLink(it)
            }
        }

        // finish runs whether or not there was data, so the activity never stays open.
        finish()
    }

    private fun handleDeepLink(data: Uri) {

        val state = data.getQueryParameter("state") ?: ""
        val error = data.getQueryParameter("error")
        // The error parameter decides the result: if it is present the answer is Error, otherwise
        // Success, with a missing code or scope given as empty strings.
        val codeResponse: FoxKitProfileApiClient.CentralizedCode = if (error != null) {
            FoxKitProfileApiClient.CentralizedCode.Error(
                errorCode = error,
                errorDescription = data.getQueryParameter("error_description") ?: "",
                state = state
            )
        } else {
            val code = data.getQueryParameter("code") ?: ""
            val scope = data.getQueryParameter("scope") ?: ""
            FoxKitProfileApiClient.CentralizedCode.Success(
                code = code,
                scope = scope,
                state = state
            )
        }

        // The emit runs on a new IO scope so onCreate does not wait. With no collector active the
        // answer is dropped.
        CoroutineScope(Dispatchers.IO).launch {
            FoxKitProfileApiClient.codeResponseStream.emit(codeResponse)
        }
    }
}
