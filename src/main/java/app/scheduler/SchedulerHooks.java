package app.scheduler;

import io.reactivex.Scheduler;

import java.util.Objects;
import java.util.concurrent.Callable;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.functions.Function;

/**
 * Plugin callbacks for impacting how rx2.x works with schedulers.
 */
public final class SchedulerHooks {
  /** Holds the current init-scheduler handler. */
  public static volatile Function<Callable<Scheduler>, Scheduler> callableHandler;

  /** Holds the current scheduler decorator handler. */
  public static volatile Function<Scheduler, Scheduler> schedulerHandler;

  /**
   * Any Throwable from the handler, checked or unchecked, is caught and passed to Exceptions.propagate, and the
   * result is thrown.
   */
  public static <T, R> R applyHandler(Function<T, R> handler, T m) {
    try {
      return handler.apply(m);
    } catch (Throwable ex) {
      throw Exceptions.propagate(ex);
    }
  }

  public static Scheduler applyCallableHandler(Function<Callable<Scheduler>, Scheduler> handler, Callable<Scheduler> c) {
    Scheduler result = applyHandler(handler, c);
    // A handler may not produce null; this uses the same message as callScheduler.
    Objects.requireNonNull(result, "Scheduler Callable returned null");
    return result;
  }

  /**
   * Calls the Callable directly. A null result becomes a NullPointerException, which the catch
   * also routes through Exceptions.propagate.
   */
  public static Scheduler callScheduler(Callable<Scheduler> s) {
    try {
      Scheduler s1 = s.call();
      if (s1 == null) {
        throw new NullPointerException("Scheduler Callable returned null");
      }
      return s1;
    } catch (Throwable ex) {
      throw Exceptions.propagate(ex);
    }
  }

  /**
   * Given a Scheduler Callable, applies the corresponding onSchedulerCallable handler
   * or calls it if no handler was configured.
   * @param scheduler the base scheduler.
   * @return the new or original Scheduler.
   */
  public static Scheduler getMainThreadScheduler(Callable<Scheduler> scheduler) {
    Objects.requireNonNull(scheduler, "scheduler == null");
    // Reads the volatile field once, so the null check and the call use the same handler even if
    // another thread swaps it.
    Function<Callable<Scheduler>, Scheduler> f = callableHandler;
    if (f == null) {
      return callScheduler(scheduler);
    }
    return applyCallableHandler(f, scheduler);
  }

  /**
   * Given a Scheduler instance, applies the corresponding onScheduler handler
   * or returns it as is if no handler was configured.
   * @param scheduler the scheduler
   * @return the new or original Scheduler.
   */
  public static Scheduler decorateScheduler(Scheduler scheduler) {
    Objects.requireNonNull(scheduler, "scheduler == null");
    // Single read of the volatile field, for the same reason as above.
    Function<Scheduler, Scheduler> f = schedulerHandler;
    if (f == null) {
      return scheduler;
    }
    return applyHandler(f, scheduler);
  }
}
