/*
 * Holds the parameters of an XID event call as a snapshot taken from a mutable Builder. Callers
 * chain setters, each of which returns the same builder, and then call create, which hands the
 * builder to the private constructor. Each property reads its builder field once at construction,
 * so a later setter call does not change an already created request. Nothing is required before
 * create, so any field may be null.
 */
package com.valroto.android.foxkit.profile.api.requests

import com.valroto.android.foxkit.profile.api.enums.Enum.Environment

class XIDEventRequest private constructor(builder: Builder) {

    val origin = builder.origin
    val scheme = builder.scheme
    val originBu = builder.originBu
    val eventType = builder.eventType
    val dcgProfileId = builder.dcgProfileId
    val segmentAnonymousId = builder.segmentAnonymousId
    val advertisingId = builder.advertisingId
    val usPrivacy = builder.usPrivacy
    val xid = builder.xid
    val manufacturerId = builder.manufacturerId
    val lastKnownProfileId = builder.lastKnownProfileId
    val environment = builder.environment
    val customUrl = builder.customUrl
    /**
     * deviceType is the only property declared var, so it can be reassigned on the request after
     * create.
     */
    var deviceType = builder.deviceType

    /**
     * Fields are internal and setters accept only non-null values, so a field stays null only when
     * its setter is never called.
     */
    class Builder {
        internal var origin: String? = null
        internal var scheme: String? = null
        internal var originBu: String? = null
        internal var eventType: String? = null
        internal var dcgProfileId: String? = null
        internal var segmentAnonymousId: String? = null
        internal var advertisingId: String? = null
        internal var usPrivacy: String? = null
        internal var xid: String? = null
        internal var manufacturerId: String? = null
        internal var lastKnownProfileId: String? = null
        /**
         * Unlike XIDRequest.Builder, environment has no default here and stays null unless
         * setEnvironment is called.
         */
        internal var environment: Environment? = null
        internal var customUrl: String? = null
        internal var deviceType: String? = null

        fun setOrigin(origin: String) = apply { this.origin = origin }

        fun setScheme(scheme: String) = apply { this.scheme = scheme }

        fun setOriginBu(originBu: String) = apply { this.originBu = originBu }

        fun setEventType(eventType: String) = apply { this.eventType = eventType }

        fun setDCGProfileId(dcgProfileId: String) = apply { this.dcgProfileId = dcgProfileId }

        fun setSegmentAnonymousId(segmentAnonymousId: String) =
            apply { this.segmentAnonymousId = segmentAnonymousId }

        fun setAdvertisingId(advertisingId: String) = apply { this.advertisingId = advertisingId }

        fun setUsPrivacy(usPrivacy: String) = apply { this.usPrivacy = usPrivacy }

        fun setXID(xid: String) = apply { this.xid = xid }

        fun setManufacturerId(manufacturerId: String) = apply { this.manufacturerId = manufacturerId }

        fun setLastKnownProfileId(lastKnownProfileId: String) =
            apply { this.lastKnownProfileId = lastKnownProfileId }

        fun setEnvironment(environment: Environment) = apply { this.environment = environment }

        fun setCustomUrl(customUrl: String) = apply { this.customUrl = customUrl }

        fun setDeviceType(deviceType: String) = apply { this.deviceType = deviceType }

        /**
         * Each call builds a new request from the builder's current values, so one builder can
         * produce several requests.
         */
        fun create(): XIDEventRequest {
            return XIDEventRequest(builder = this)
        }
    }

    /**
     * Values are wrapped in single quotes with no separator between entries, and unset fields
     * print as null, e.g. XIDEventRequest {origin='a'scheme='null'...'}.
     */
    override fun toString(): String {
        return "XIDEventRequest {" +
                "origin='" + origin +
                "'scheme='" + scheme +
                "'originBu='" + originBu +
                "'eventType='" + eventType +
                "'dcgProfileId='" + dcgProfileId +
                "'segmentAnonymousId='" + segmentAnonymousId +
                "'advertisingId='" + advertisingId +
                "'usPrivacy='" + usPrivacy +
                "'xid='" + xid +
                "'manufacturerId='" + manufacturerId +
                "'lastKnownProfileId='" + lastKnownProfileId +
                "'environment='" + environment +
                "'customUrl='" + customUrl +
                "'deviceType='" + deviceType +
                "'}"
    }
}
