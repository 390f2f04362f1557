/*
 * Platform-neutral contract for starting a flow of a given type and state with options.
 */
package tv.belsario.homeos.flows

abstract class HomeFlowsCommon {

    abstract fun startFlow(type: HomeFlowType,
                           state: HomeFlowState,
                           options: HomeFlowOptions)
}
