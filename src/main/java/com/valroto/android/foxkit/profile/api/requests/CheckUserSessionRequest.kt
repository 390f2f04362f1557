package com.valroto.android.foxkit.profile.api.requests

import java.util.HashMap

/** A class representing the request to check user session with the server */
class CheckUserSessionRequest private constructor(builder: Builder) {

  //region Fields
  /** The profile id required to make the request. */
  val profileId: String = builder.profileId ?: throw IllegalArgumentException("profileId must be set for a proper request to be formed.")

  /** The optional set of headers. */
  val headers: HashMap<String, String> = builder.headers
  //endregion Fields

  override fun toString() = "CheckUserSessionRequest {profileId='$profileId'}"

  /** The fluent builder for CheckUserSessionRequest instances. */
  class Builder {
    //region Fields
    internal var profileId: String? = null
    /**
     * Defaults to an empty map so headers is never null when setHeaders is not called.
     */
    internal var headers: HashMap<String, String> = hashMapOf()
    //endregion Fields

    fun create() = CheckUserSessionRequest(this)

    /**
     * Call to set the headers for the request.
     * @param headers The desired headers for the request.
     * @return The builder with the headers applied.
     */
    fun setHeaders(headers: HashMap<String, String>): Builder {
      // Replaces the default map with the caller's instance; later changes by the caller show up
      // in built requests.
      this.headers = headers
      return this
    }

    /**
     * Call to set the Profile Id in the request.
     * @param profileId The Profile Id associated with the user whose session will be checked.
     * @return The builder with the profileId applied.
     */
    fun setProfileId(profileId: String): Builder {
      // Required; create throws IllegalArgumentException if this setter was never called.
      this.profileId = profileId
      return this
    }
  }
}
