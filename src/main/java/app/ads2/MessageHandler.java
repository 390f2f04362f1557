/*
 * Handler bound to the given looper that passes every message it receives to the delegate, on that
 * looper's thread.
 */
package app.ads2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class MessageHandler extends Handler {
    public final MessageDelegate delegate;

    public MessageHandler(MessageDelegate delegate, Looper looper) {
        super(looper);
        this.delegate = delegate;
    }

    @Override
    public final void handleMessage(Message m) {
        delegate.dispatch(m);
    }
}
