package app.ads

/** Amazon bidding settings carried by a DfpConfig; the request adds nothing for them. */
class AmazonSettings
