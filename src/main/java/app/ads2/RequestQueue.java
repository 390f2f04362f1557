/*
 * Queues requests for background dispatch. add tracks a request, numbers it and puts it on the
 * cache queue or the network queue, and finish removes it and notifies listeners. start launches
 * one cache dispatcher and four network dispatchers, which share the queues, the network, the
 * cache and the delivery. Each shared collection is guarded by synchronizing on itself, and
 * without start nothing here takes requests off the queues.
 */
package app.ads2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.nw;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public final class RequestQueue {
    /**
     * Gives increasing sequence numbers to requests in add; the first request gets 1.
     */
    public final AtomicInteger sequenceCounter;
    public final Set<com.google.android.gms.internal.ads.a_2<?>> activeRequests;
    public final PriorityBlockingQueue<com.google.android.gms.internal.ads.a_2<?>> cacheQueue;
    public final PriorityBlockingQueue<com.google.android.gms.internal.ads.a_2<?>> networkQueue;
    public final StorageBridge network;
    public final com.google.android.gms.internal.ads.y00 cache;
    public final ResponseDelivery delivery;
    public final com.google.android.gms.internal.ads.g00[] networkDispatchers;
    public nw cacheDispatcher;
    public final List<AdCallbackRequest> finishedListeners;
    public final List<RequestEventListener> eventListeners;

    public RequestQueue(StorageBridge network, com.google.android.gms.internal.ads.y00 cache) {
        this(network, cache, 4);
    }

    public RequestQueue(StorageBridge network, com.google.android.gms.internal.ads.y00 cache, int n) {
        // This count argument is ignored as well; responses go through a MainThreadDelivery built
        // on a Handler for the main looper.
        this(network, cache, 4, new MainThreadDelivery(new Handler(Looper.getMainLooper())));
    }

    public RequestQueue(StorageBridge network, com.google.android.gms.internal.ads.y00 cache, int n, ResponseDelivery delivery) {
        this.sequenceCounter = new AtomicInteger();
        this.activeRequests = new HashSet<>();
        this.cacheQueue = new PriorityBlockingQueue<>();
        this.networkQueue = new PriorityBlockingQueue<>();
        this.finishedListeners = new ArrayList<AdCallbackRequest>();
        this.eventListeners = new ArrayList<RequestEventListener>();
        this.network = network;
        this.cache = cache;
        // The pool size is fixed at four dispatchers whatever count is passed in.
        this.networkDispatchers = new com.google.android.gms.internal.ads.g00[4];
        this.delivery = delivery;
    }

    public final void start() {
        // When start runs again, b is first called on the previous cache dispatcher and on every
        // non-null network dispatcher, before they are replaced.
        if (this.cacheDispatcher != null) {
            this.cacheDispatcher.b();
        }
        for (com.google.android.gms.internal.ads.g00 dispatcher : this.networkDispatchers) {
            if (dispatcher != null) {
                dispatcher.b();
            }
        }
        // The cache dispatcher gets the network queue as well as the cache queue.
        this.cacheDispatcher = new nw(this.cacheQueue, this.networkQueue, this.network, this.delivery);
        this.cacheDispatcher.start();
        int n = 0;
        // Fills all four slots with new dispatchers, starting each one right away, and returns
        // once n reaches the array length.
        do {
            if (n >= this.networkDispatchers.length) {
                return;
            }
            com.google.android.gms.internal.ads.g00 newDispatcher = new com.google.android.gms.internal.ads.g00(this.networkQueue, this.cache, this.network, this.delivery);
            this.networkDispatchers[n] = newDispatcher;
            newDispatcher.start();
            ++n;
        } while (true);
    }

    public final void notifyListeners(com.google.android.gms.internal.ads.a_2<?> request, int n) {
        List<RequestEventListener> list = this.eventListeners;
        // Listeners run on the caller's thread while the list's lock is held.
        synchronized (list) {
            Iterator<RequestEventListener> iterator = this.eventListeners.iterator();
            while (iterator.hasNext()) {
                iterator.next().onRequestEvent(request, n);
            }
            return;
        }
    }

    public final <T> com.google.android.gms.internal.ads.a_2<T> add(com.google.android.gms.internal.ads.a_2<T> request) {
        // The request gets a reference to this queue before it is tracked or numbered.
        request.m(this);
        Set<com.google.android.gms.internal.ads.a_2<?>> set = this.activeRequests;
        synchronized (set) {
            this.activeRequests.add(request);
        }
        // incrementAndGet keeps numbers distinct even when several threads call add at once; the
        // third add yields 3.
        request.F(this.sequenceCounter.incrementAndGet());
        request.A("add-to-queue");
        this.notifyListeners(request, 0);
        // A false result from J sends the request straight to the network queue, and a true result
        // sends it to the cache queue.
        if (!request.J()) {
            this.networkQueue.add(request);
            return request;
        }
        this.cacheQueue.add(request);
        return request;
    }

    public final <T> void finish(com.google.android.gms.internal.ads.a_2<T> request) {
        Set<com.google.android.gms.internal.ads.a_2<?>> set = this.activeRequests;
        synchronized (set) {
            // The request leaves activeRequests before any listener runs, so listeners no longer
            // find it there.
            this.activeRequests.remove(request);
        }
        List<AdCallbackRequest> list = this.finishedListeners;
        synchronized (list) {
            // Every finished listener gets loadAd with the request while this list's lock is held.
            for (AdCallbackRequest adCallbackRequest : this.finishedListeners) {
                adCallbackRequest.loadAd(request);
            }
        }
        this.notifyListeners(request, 5);
    }
}
