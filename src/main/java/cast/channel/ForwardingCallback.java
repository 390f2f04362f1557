/*
 * RequestCallback that wraps another one on behalf of a ChannelOwner and accepts a null delegate.
 */
package cast.channel;

public final class ForwardingCallback implements RequestCallback {
  public final ChannelOwner owner;
  public final RequestCallback delegate;

  public ForwardingCallback(ChannelOwner owner, RequestCallback delegate) {
    this.owner = owner;
    this.delegate = delegate;
  }

  @Override
  public final void onResult(long requestId, int result, Object data) {
    // A result resets the owner's current value to null before the delegate runs, so the delegate
    // already sees it cleared; a timeout forwards without touching the owner.
    ChannelOwner.setCurrentOwner(owner, null);
    if (delegate != null) {
      delegate.onResult(requestId, result, data);
    }
  }

  @Override
  public final void onTimeout(long requestId) {
    if (delegate != null) {
      delegate.onTimeout(requestId);
    }
  }
}
