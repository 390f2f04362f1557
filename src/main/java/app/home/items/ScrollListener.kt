package app.home.items

import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.channels.ProducerScope

class ScrollListener(private val scope: ProducerScope<Unit>) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // trySend drops the event instead of suspending when the channel is full, since this runs on
        // the UI thread.
        scope.trySend(Unit)
    }
}
