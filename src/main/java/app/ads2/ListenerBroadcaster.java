/*
 * Fans each StatusListener callback out to the listeners in the set it was built with, through
 * forEachListener from ListenerSetBase. String arguments are captured once in small callback
 * objects, so each listener receives the same values, and the no-argument events use method
 * references.
 */
package app.ads2;

import java.util.Set;

public final class ListenerBroadcaster extends ListenerSetBase<StatusListener> implements StatusListener {
    public ListenerBroadcaster(Set<ExecutorValue<StatusListener>> set) {
        super(set);
    }

    @Override
    public final void onStringPair(String str, String str2) {
        forEachListener(new StringPairCallback(str, str2));
    }

    @Override
    public final void onStarted() {
        forEachListener(StatusListener::onStarted);
    }

    @Override
    public final void onCompleted() {
        forEachListener(StatusListener::onCompleted);
    }

    @Override
    public final void onFirstValue(String str) {
        forEachListener(new FirstValueCallback(str));
    }

    @Override
    public final void onSecondValue(String str) {
        forEachListener(new SecondValueCallback(str));
    }
}
