package app.ads

/** Header-bidding settings carried by a DfpConfig; the request adds nothing for them. */
class PreBidSettings
