package tv.belsario.homeos.flows

/** The state a home flow starts from; the SDK's own states are lost (no code names one). */
interface HomeFlowState
