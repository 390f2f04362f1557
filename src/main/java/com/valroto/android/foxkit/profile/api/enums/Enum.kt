/*
 * Groups three sets of values nested in one class, so they are named Enum.Environment,
 * Enum.OperatingSystem and Enum.Platform; the entries carry no data beyond their names.
 */
package com.valroto.android.foxkit.profile.api.enums

/**
 * Profile request enum classes
 */
class Enum {
    /**
     * The Raptor environment a request is sent to.
     */
    enum class Environment {
        PRODUCTION,
        DEVELOPMENT
    }

    /**
     * Operating system an XID event reports.
     */
    enum class OperatingSystem {
        ANDROID_OS,
        FIRE_OS
    }

    /**
     * Device platform an XID event reports.
     */
    enum class Platform {
        ANDROID,
        FIRE_TV
    }
}
