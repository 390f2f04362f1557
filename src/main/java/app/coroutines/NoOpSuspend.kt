/*
 * Implements Awaiter<T> by inheriting its members without overriding any of them.
 */
package app.coroutines

import await.Awaiter

class NoOpSuspend<T> : Awaiter<T>
