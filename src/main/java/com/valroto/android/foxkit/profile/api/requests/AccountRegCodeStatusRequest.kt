/*
 * Builds the request used to query a registration code's status. Builder setters store values and
 * return the builder, and create() runs the private constructor, which requires both deviceId and
 * regCode. deviceId is checked first, so when both are missing the exception names deviceId.
 */
package com.valroto.android.foxkit.profile.api.requests

import java.util.HashMap

class AccountRegCodeStatusRequest private constructor(builder: Builder) {

  //region Fields
  val deviceId = builder.deviceId ?: throw IllegalArgumentException("deviceId must be set for a proper request to be formed.")
  val regCode = builder.regCode ?: throw IllegalArgumentException("regCode must be set for a proper request to be formed.")
  /**
   * Mutable and nullable with no default, so callers can change or clear the interval after the
   * request is built.
   */
  var recurringTaskInSeconds = builder.recurringTaskInSeconds
  val headers = builder.headers
  //endregion Fields

  override fun toString() = "AccountRegCodeStatusRequest {deviceId='$deviceId', regCode='$regCode', recurringTaskInSeconds='$recurringTaskInSeconds'}"

  class Builder {
    //region Fields
    internal var deviceId: String? = null
    internal var regCode: String? = null
    internal var recurringTaskInSeconds: Int? = null
    internal var headers: HashMap<String, String> = hashMapOf()
    //endregion Fields

    fun create() = AccountRegCodeStatusRequest(this)

    fun setDeviceId(deviceId: String): Builder {
      this.deviceId = deviceId
      return this
    }

    fun setHeaders(headers: HashMap<String, String>): Builder {
      this.headers = headers
      return this
    }

    /**
     * Accepts null, so a previously set interval can be cleared before create().
     */
    fun setRecurringTaskInSeconds(recurringTaskInSeconds: Int?): Builder {
      this.recurringTaskInSeconds = recurringTaskInSeconds
      return this
    }

    fun setRegCode(regCode: String): Builder {
      this.regCode = regCode
      return this
    }
  }
}
