/*
 * Holds the arguments of one client request: the app's video object, a GUID and a start position,
 * plus a callback attached after construction. The public constructor fills those three fields and
 * leaves metadata null, and description() reports only the GUID.
 */
package tv.belsario.api

// Construct a client request
class BelsarioRequest {
    // Arguments
    lateinit var appVideo: Any
        /**
         * lateinit: only the public constructor assigns it, so reading it on an object built by
         * the private constructor throws.
         */
        private set

    fun description(): String {
        return "GUID=${guid}"
    }

    var guid = ""
        private set

    var startPosition = 0L
        private set

    var metadata: VideoMetadata? = null
        private set

    private var callback: RequestCallback? = null

    fun getCallback(): RequestCallback? {
        return callback
    }

    fun setCallback(callback: RequestCallback) {
        this.callback = callback
    }


    constructor(appVideo:Any, guid:String, startPosition:Long) {
        this.appVideo = appVideo
        this.guid = guid
        this.startPosition = startPosition
    }

    private constructor(metadata:VideoMetadata, startPosition:Long) {
        this.metadata = metadata
        this.startPosition = startPosition
    }
}
