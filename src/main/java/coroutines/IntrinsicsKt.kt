/*
 * Returns the suspended marker as Any, so callers can compare a result against it.
 */
package coroutines

public fun coroutineSuspended(): Any = CoroutineSingletons.COROUTINE_SUSPENDED
