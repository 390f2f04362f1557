/*
 * Holds the state of one ad request: a reusable tracker, the request and response, counters, a
 * callback and an error. setRequestInfo stores both infos, forwards the request metadata to the
 * event sink, then calls reset.
 */
package app.ads2;

public final class AdRequestState {
    public final RequestTracker tracker;

    public final com.google.android.gms.internal.ads.vv eventSink;

    public AdRequestInfo requestInfo;

    public AdResponseInfo responseInfo;

    public int bufferedCount;

    public int pendingCount;
    public int retryCount;

    public AdCallback callback;

    public AdErrorInfo errorInfo;

    public AdRequestState(com.google.android.gms.internal.ads.vv eventSink) {
        this.tracker = new RequestTracker();
        this.eventSink = eventSink;
    }

    /**
     * Resets all per-request tracking state.
     */
    public final void reset() {
        // The final tracker is cleared in place, not replaced; requestInfo, responseInfo and the
        // event sink survive a reset.
        this.tracker.entryCount = 0;
        this.tracker.startTime = 0L;
        this.tracker.hasExtraData = false;
        this.tracker.extraDataPending = false;
        this.tracker.extraInfo = null;
        this.pendingCount = 0;
        this.retryCount = 0;
        this.bufferedCount = 0;
        this.errorInfo = null;
        this.callback = null;
    }

    public final void setRequestInfo(AdRequestInfo request, AdResponseInfo response) {
        this.requestInfo = Checks.checkNotNull(request);
        this.responseInfo = Checks.checkNotNull(response);
        this.eventSink.b(request.metadata);
        // reset runs last and does not touch the infos just stored, so the new request starts with
        // zero counters and no callback or error.
        reset();
    }
}
