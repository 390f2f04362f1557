/*
 * Android layer over HomeFlowsCommon, where subclasses implement the three-argument startFlow.
 */
package tv.belsario.homeos.flows

import android.content.Context

abstract class HomeFlows : HomeFlowsCommon() {

    override abstract fun startFlow(type: HomeFlowType,
                                    state: HomeFlowState,
                                    options: HomeFlowOptions)

    fun startFlow(
        activityContext: Context,
        type: HomeFlowType,
        state: HomeFlowState,
        options: HomeFlowOptions,
    ) {
        // This mutates the caller's options object, so the context stays attached after the call
        // returns.
        options.context = activityContext
        startFlow(type, state, options)
    }
}
