package tv.belsario.utils.Async;

/** The response handler that callers extend with their own onSuccess and onFailure. */
public abstract class AsyncHttpResponseHandler implements IAsyncHttpResponseHandler {
}
