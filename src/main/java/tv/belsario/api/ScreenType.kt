/*
 * Groups two nested enums: Protocol with ANY and DRM with NONE.
 */
package tv.belsario.api

/**
 * A receiver screen's kind. VideoStreamInfo asks for a stream protocol and a DRM; only "no demand"
 * (ANY, NONE) is named in the code, the other values are lost.
 */
class ScreenType {
    enum class Protocol { ANY }

    enum class DRM { NONE }
}
