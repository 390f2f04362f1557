/*
 * Awaiter whose awaitOrThrow never returns; it always throws the given exception.
 */
package app.coroutines

import await.AwaitException
import await.Awaiter

class FailingSuspend<T> : Awaiter<T> {

    @Throws(AwaitException::class)
    override suspend fun awaitOrThrow(exception: AwaitException): T {
        throw exception
    }
}
