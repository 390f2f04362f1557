/*
 * Calls the receivers synchronously on whichever thread calls emit.
 */
package tv.belsario.sync.channel.base;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import tv.belsario.sync.message.SyncMessage;

/** Hands each message it emits to every receiver added to it, in the order they were added. */
public class SyncMessageEmitter {

    public interface SyncMessageReceiver {
        void onReceive(SyncMessage message);
    }

    /**
     * Copy-on-write, so a receiver may add or remove receivers inside onReceive; the running emit
     * goes on over the list as it was when it began.
     */
    private final List<SyncMessageReceiver> mReceivers = new CopyOnWriteArrayList<>();

    public void addReceiver(SyncMessageReceiver receiver) {
        if (!mReceivers.contains(receiver)) {
            mReceivers.add(receiver);
        }
    }

    public void removeReceiver(SyncMessageReceiver receiver) {
        mReceivers.remove(receiver);
    }

    public void emit(SyncMessage message) {
        for (SyncMessageReceiver receiver : mReceivers) {
            // An exception from one receiver ends the loop, so the receivers after it miss that
            // message.
            receiver.onReceive(message);
        }
    }
}
