package response

import status.StatusCodes

/**
 * The intake's answer to a posted batch of analytics events.
 */
data class SendResponse(val status: StatusCodes)
