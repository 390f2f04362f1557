/*
 * Declares one suspending wait whose default body never yields a value and always throws the
 * exception given.
 */
package await

/**
 * Waits for a value of type T; when there is none to give, it ends by throwing the exception it is
 * handed (the default, which `app.coroutines.NoOpSuspend` keeps).
 */
interface Awaiter<T> {
    @Throws(AwaitException::class)
    suspend fun awaitOrThrow(exception: AwaitException): T = throw exception
}
