package com.valroto.android.foxkit.profile.api.client.internal.model

import U9.b_2
import com.valroto.android.foxkit.profile.api.model.AccountInfo

/**
 * accountInfo has no default and must be passed, even as null; sessionIds is optional.
 */
data class DeleteSessionDto(
    @b_2("accountInfo")
    val accountInfo: AccountInfo?,
    @b_2("sids")
    val sessionIds: List<String>? = null
)
