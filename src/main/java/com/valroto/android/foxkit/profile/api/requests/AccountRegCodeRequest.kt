/*
 * Assembles an account registration code request in two stages. Callers chain setters on Builder,
 * each storing one nullable value and returning the same builder. create() then hands the builder
 * to the private constructor, which reads each field once. deviceId is the only required value,
 * and the constructor throws IllegalArgumentException when it was never set. Later setter calls
 * leave an already created request's scalar fields untouched, but the headers map is passed by
 * reference, not copied.
 */
package com.valroto.android.foxkit.profile.api.requests

import java.util.HashMap

/**
 * Only reachable through Builder.create(), since the constructor is private; every value except
 * the mutable headers map is read-only after construction.
 */
class AccountRegCodeRequest private constructor(builder: Builder) {

  //region Fields
  val deviceId = builder.deviceId ?: throw IllegalArgumentException("deviceId must be set for a proper request to be formed.")
  /**
   * A builder value left at null becomes false, so an unset flag and an explicit false produce
   * identical requests.
   */
  val isRegister = builder.isRegister ?: false
  val isMvpd = builder.isMvpd ?: false
  val mvpdId = builder.mvpdId
  val linkedMvpd = builder.linkedMvpd
  val unlinkedMvpd = builder.unlinkedMvpd
  val linkingStatus = builder.linkingStatus
  val selectedMvpdId = builder.selectedMvpdId
  val firstScreenVersion = builder.firstScreenVersion
  val secondScreenVersion = builder.secondScreenVersion
  /**
   * Not included in toString, so logged request text shows no header values.
   */
  val headers = builder.headers
  //endregion Fields

  override fun toString() = "AccountRegCodeRequest {deviceId='$deviceId', isRegister='$isRegister', isMvpd='$isMvpd', mvpdId='$mvpdId', linkedMvpd='$linkedMvpd', unlinkedMvpd='$unlinkedMvpd', linkingStatus='$linkingStatus', selectedMvpdId='$selectedMvpdId', firstScreenVersion='$firstScreenVersion', secondScreenVersion='$secondScreenVersion'}"

  class Builder {
    //region Fields
    internal var deviceId: String? = null
    internal var isRegister: Boolean? = null
    internal var isMvpd: Boolean? = null
    internal var mvpdId: String? = null
    internal var linkedMvpd: String? = null
    internal var unlinkedMvpd: String? = null
    internal var linkingStatus: String? = null
    internal var selectedMvpdId: String? = null
    internal var firstScreenVersion: String? = null
    internal var secondScreenVersion: String? = null
    internal var headers = hashMapOf<String, String>()
    //endregion Fields

    fun create() = AccountRegCodeRequest(this)

    fun setDeviceId(deviceId: String): Builder {
      this.deviceId = deviceId
      return this
    }

    fun setFirstScreenVersion(firstScreenVersion: String): Builder {
      this.firstScreenVersion = firstScreenVersion
      return this
    }

    /**
     * Replaces the default empty map outright without merging entries; the caller's map instance
     * becomes the request's headers.
     */
    fun setHeaders(headers: HashMap<String, String>): Builder {
      this.headers = headers
      return this
    }

    fun setIsMvpd(isMvpd: Boolean): Builder {
      this.isMvpd = isMvpd
      return this
    }

    fun setIsRegister(isRegister: Boolean): Builder {
      this.isRegister = isRegister
      return this
    }

    fun setLinkedMvpd(linkedMvpd: String): Builder {
      this.linkedMvpd = linkedMvpd
      return this
    }

    fun setLinkingStatus(linkingStatus: String): Builder {
      this.linkingStatus = linkingStatus
      return this
    }

    fun setMvpdId(mvpdId: String): Builder {
      this.mvpdId = mvpdId
      return this
    }

    fun setSecondScreenVersion(secondScreenVersion: String): Builder {
      this.secondScreenVersion = secondScreenVersion
      return this
    }

    fun setSelectedMvpdId(selectedMvpdId: String): Builder {
      this.selectedMvpdId = selectedMvpdId
      return this
    }

    fun setUnlinkedMvpd(unlinkedMvpd: String): Builder {
      this.unlinkedMvpd = unlinkedMvpd
      return this
    }
  }
}
