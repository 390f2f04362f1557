/*
 * Builds an immutable request that carries a profile id and a header map. Callers fill a Builder
 * through chained setters, and create() passes it to the private constructor, which throws
 * IllegalArgumentException when no profile id was set.
 */
package com.valroto.android.foxkit.profile.api.requests

import java.util.HashMap

class UpdateDeleteRequest private constructor(builder: Builder) {

    val profileId = builder.profileId ?: throw IllegalArgumentException(PROFILE_ID_REQUIRED)
    val headers: HashMap<String, String> = builder.headers

    /**
     * Prints only the profile id and leaves the headers out.
     */
    override fun toString(): String {
        return "UpdateDeleteRequest {profileId='$profileId'}"
    }

    class Builder {
        internal var profileId: String? = null
            private set
        internal var headers = HashMap<String, String>()
            private set

        fun setProfileId(profileId: String) = apply { this.profileId = profileId }
        fun setHeaders(headers: HashMap<String, String>) = apply { this.headers = headers }

        fun create() = UpdateDeleteRequest(this)
    }
}

