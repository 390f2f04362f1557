// Stand-in for the Verizon Ads SDK (not served): an error code and its description.
package com.verizon.ads

class ErrorInfo(val who: String?, val description: String?, val errorCode: Int)
