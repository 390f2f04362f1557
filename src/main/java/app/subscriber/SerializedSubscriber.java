/*
 * Wraps a Subscriber so that onNext, onError and onComplete, possibly called from several threads,
 * reach it one at a time. A caller that finds emitting clear claims it under the lock and delivers
 * directly; callers arriving meanwhile append NotificationLite entries to queue, which the
 * emitting thread replays in drainQueue. Once terminated is set, later signals are dropped, or for
 * errors sent to RxJavaPlugins.onError.
 */
package app.subscriber;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import io.reactivex.internal.util.AppendOnlyLinkedArrayList;
import io.reactivex.internal.util.NotificationLite;
import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.FlowableSubscriber;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Serializes the calls made to the wrapped subscriber.
 */
public final class SerializedSubscriber<T> implements FlowableSubscriber<T>, Subscription {
  public final Subscriber<? super T> downstream;
  /**
   * When true, an error arriving during emission is queued after pending items; when false it is
   * put at the front of the queue.
   */
  public final boolean delayError;

  /**
   * Null until onSubscribe accepts a subscription; request, cancel and the null branch of onNext
   * all dereference it, so they need onSubscribe to have run first.
   */
  public Subscription upstream;

  /**
   * emitting and queue are read and written only inside synchronized (this); queue stays null
   * while nothing is waiting.
   */
  public boolean emitting;
  public AppendOnlyLinkedArrayList<Object> queue;

  /**
   * Volatile so the fast checks outside the lock see a terminal state; each check is repeated
   * inside the lock before acting.
   */
  public volatile boolean terminated;

  public SerializedSubscriber(Subscriber<? super T> actual) {
    this(actual, false);
  }

  public SerializedSubscriber(Subscriber<? super T> actual, boolean delayError) {
    this.downstream = actual;
    this.delayError = delayError;
  }

  @Override
  public void onSubscribe(final Subscription s) {
    // Stores s and calls downstream.onSubscribe only when SubscriptionHelper.validate accepts it.
    if (SubscriptionHelper.validate(this.upstream, s)) {
      this.upstream = s;

      downstream.onSubscribe(this);
    }
  }

  @Override
  public void request(long n) {
    upstream.request(n);
  }

  @Override
  public void cancel() {
    upstream.cancel();
  }

  @Override
  public void onNext(T t) {
    if (terminated) {
      return;
    }
    if (t == null) {
      upstream.cancel();
      onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
      return;
    }
    synchronized (this) {
      if (terminated) {
        return;
      }
      // Another thread is delivering, so the item is queued for that thread to replay and this
      // call returns at once.
      if (emitting) {
        AppendOnlyLinkedArrayList<Object> q = queue;
        if (q == null) {
          q = new AppendOnlyLinkedArrayList<Object>(4);
          queue = q;
        }
        q.add(NotificationLite.next(t));
        return;
      }
      emitting = true;
    }

    downstream.onNext(t);

    drainQueue();
  }

  // Passes queued notifications downstream until the queue stays empty.
  public void drainQueue() {
    for (;;) {
      AppendOnlyLinkedArrayList<Object> q;
      synchronized (this) {
        q = queue;
        if (q == null) {
          emitting = false;
          return;
        }
        // Detaching the list lets producers start a fresh one while this batch is replayed outside
        // the lock.
        queue = null;
      }

      // When q.accept returns true the loop ends and emitting stays set.
      if (q.accept(downstream)) {
        return;
      }
    }
  }

  @Override
  public void onError(Throwable t) {
    // Once terminated, an error never reaches downstream; it goes to RxJavaPlugins.onError instead.
    if (terminated) {
      RxJavaPlugins.onError(t);
      return;
    }
    boolean reportError;
    synchronized (this) {
      if (terminated) {
        reportError = true;
      } else {
        if (emitting) {
          // Setting terminated here stops later signals while the emitting thread still delivers
          // the queued error.
          terminated = true;
          AppendOnlyLinkedArrayList<Object> q = queue;
          if (q == null) {
            q = new AppendOnlyLinkedArrayList<Object>(4);
            queue = q;
          }
          Object error = NotificationLite.error(t);
          // With delayError the error is added through q.add, like items; otherwise it goes through
          // q.setFirst.
          if (delayError) {
            q.add(error);
          } else {
            q.setFirst(error);
          }
          return;
        }

        terminated = true;
        emitting = true;
        reportError = false;
      }
    }

    if (reportError) {
      RxJavaPlugins.onError(t);
      return;
    }

    // Called outside the lock, after terminated is set, so this error is the last signal
    // downstream receives.
    downstream.onError(t);
  }

  @Override
  public void onComplete() {
    if (terminated) {
      return;
    }
    synchronized (this) {
      if (terminated) {
        return;
      }
      if (emitting) {
        AppendOnlyLinkedArrayList<Object> q = queue;
        if (q == null) {
          q = new AppendOnlyLinkedArrayList<Object>(4);
          queue = q;
        }
        q.add(NotificationLite.complete());
        return;
      }
      terminated = true;
      emitting = true;
    }

    downstream.onComplete();
  }
}
