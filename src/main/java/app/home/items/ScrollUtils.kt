/*
 * Adds RecyclerView helpers that check whether the list is at its top and that expose scroll
 * events as a Flow.
 */
package app.home.items

import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun RecyclerView.isScrolledToTop(): Boolean = isAtTop()

fun RecyclerView.scrollEvents(): Flow<Unit> = scrollFlow()

fun RecyclerView.isAtTop(): Boolean =
    !canScrollVertically(-1)

fun RecyclerView.scrollFlow(): Flow<Unit> = callbackFlow {
    val listener = ScrollListener(this)
    addOnScrollListener(listener)
    // Removing the listener on close stops callbacks once collection ends.
    awaitClose { removeOnScrollListener(listener) }
}
