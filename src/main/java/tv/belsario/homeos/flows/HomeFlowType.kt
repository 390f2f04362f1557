package tv.belsario.homeos.flows

/** Which home flow to start; the SDK's own kinds are lost (no code names one), an implementation defines them. */
interface HomeFlowType
