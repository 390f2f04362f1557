package app.subscriber;

import io.g_2;

import jo.n_2;

import qn.d_2;

import tt.b_2;

/**
 * Serializes the calls made to the wrapped subscriber.
 */
public final class SerializedSubscriber<T> implements d_2<T>, b_2 {
  public final tt.a_2<? super T> downstream;
  public final boolean delayError;

  public b_2 upstream;

  /**
   * emitting and queue are guarded by this. While one thread is emitting, other threads append to
   * queue and never call downstream themselves.
   */
  public boolean emitting;
  public jo.a_2<Object> queue;

  public volatile boolean terminated;

  public SerializedSubscriber(tt.a_2<? super T> actual) {
    this(actual, false);
  }

  public SerializedSubscriber(tt.a_2<? super T> actual, boolean delayError) {
    this.downstream = actual;
    this.delayError = delayError;
  }

  @Override
  public void c(final b_2 s) {
    // Stores s and calls downstream.c only when g_2.v accepts it.
    if (g_2.v(this.upstream, s)) {
      this.upstream = s;

      // Passes this rather than s, so downstream request and cancel go through this wrapper.
      downstream.c(this);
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
    // A null item cancels upstream and is reported as an error instead of being delivered.
    if (t == null) {
      upstream.cancel();
      onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
      return;
    }
    // Checks terminated again under the lock, since another thread may have set it after the
    // unlocked read.
    synchronized (this) {
      if (terminated) {
        return;
      }
      if (emitting) {
        jo.a_2<Object> q = queue;
        if (q == null) {
          q = new jo.a_2<Object>(4);
          queue = q;
        }
        q.c(n_2.x(t));
        return;
      }
      emitting = true;
    }

    // Delivered outside the lock, so other producers only queue and never block on downstream.
    downstream.onNext(t);

    drainQueue();
  }

  // Passes queued notifications downstream until the queue stays empty.
  public void drainQueue() {
    for (;;) {
      jo.a_2<Object> q;
      synchronized (this) {
        q = queue;
        if (q == null) {
          emitting = false;
          return;
        }
        // Takes the whole queue and clears the field, so anything arriving during the drain goes
        // into a fresh queue.
        queue = null;
      }

      // When q.b returns true the loop ends and emitting stays set.
      if (q.b(downstream)) {
        return;
      }
    }
  }

  @Override
  public void onError(Throwable t) {
    // Once terminated, an error never reaches downstream; it goes to mo.a_2.s instead.
    if (terminated) {
      mo.a_2.s(t);
      return;
    }
    boolean reportError;
    synchronized (this) {
      if (terminated) {
        reportError = true;
      } else {
        if (emitting) {
          terminated = true;
          jo.a_2<Object> q = queue;
          if (q == null) {
            q = new jo.a_2<Object>(4);
            queue = q;
          }
          Object error = n_2.o(t);
          // With delayError the error is added through q.c, like items; otherwise it goes through
          // q.e.
          if (delayError) {
            q.c(error);
          } else {
            q.e(error);
          }
          return;
        }

        terminated = true;
        emitting = true;
        reportError = false;
      }
    }

    if (reportError) {
      mo.a_2.s(t);
      return;
    }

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
        jo.a_2<Object> q = queue;
        if (q == null) {
          q = new jo.a_2<Object>(4);
          queue = q;
        }
        q.c(n_2.l());
        return;
      }
      terminated = true;
      emitting = true;
    }

    downstream.onComplete();
  }
}
