/*
 * Carries the target device for a flow, plus a context slot that HomeFlows fills just before
 * starting.
 */
package tv.belsario.homeos.flows

import tv.belsario.homeos.discovery.HomeDevice

data class HomeFlowOptions(
    val device: HomeDevice? = null,
) {
    var context: Any? = null
}
