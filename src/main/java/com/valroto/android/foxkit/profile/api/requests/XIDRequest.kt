/*
 * Holds an XID plus the environment or custom URL to target, copied from a Builder into read-only
 * properties when create is called. Environment defaults to PRODUCTION, so a request built without
 * setEnvironment still carries that value. xid and customUrl stay null until they are set.
 */
package com.valroto.android.foxkit.profile.api.requests

import com.valroto.android.foxkit.profile.api.enums.Enum.Environment

class XIDRequest private constructor(builder: Builder) {

    val xid = builder.xid
    val environment = builder.environment
    val customUrl = builder.customUrl

    class Builder {
        internal var xid: String? = null
        internal var environment: Environment? = Environment.PRODUCTION
        internal var customUrl: String? = null

        fun create(): XIDRequest {
            return XIDRequest(builder = this)
        }

        fun setCustomUrl(customUrl: String) = apply { this.customUrl = customUrl }

        fun setEnvironment(environment: Environment) = apply {
            this.environment = environment
        }

        fun setXID(xid: String) = apply { this.xid = xid }
    }

    override fun toString(): String {
        return "XIDRequest {" +
                "xid='" + xid +
                "'environment='" + environment +
                "'customUrl='" + customUrl +
                "'}"
    }
}
