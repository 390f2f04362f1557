/*
 * Carries credentials, social login tokens, device id, terms flag and receipts; each field
 * defaults to null, so callers may set any subset.
 */
package com.valroto.android.foxkit.profile.api.model

data class AccountInfo(
    val email: String? = null,
    val password: String? = null,
    val userType: String? = null,
    val deviceId: String? = null,
    val facebookToken: String? = null,
    val googleToken: String? = null,
    val isTermsOfServiceAgreementNeeded: Boolean? = null,
    val receipts: List<Receipt?>? = null
)
