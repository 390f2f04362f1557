/*
 * The binding's enabled flags link the listeners. ShelfScrollListener sets each button and arrow
 * from whether the list can still scroll that way, and SideMenuKeyListener reads the previous
 * button's flag to tell whether the shelf is at its start. The paging listeners count the cards in
 * view as one page and smooth-scroll by it. ItemKeyListener moves focus from a button into the
 * cards.
 */
package X5

import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valroto.weather.ui.widget.pagingshelf.ErrorLogger
import com.valroto.weather.ui.widget.pagingshelf.PagingShelfView
import u5.PagingShelfBinding

/**
 * Scrolls the shelf one page (the cards in view) forward.
 */
class NextPageClickListener(
    private val view: PagingShelfView,
    private val data: ErrorLogger,
    private val binding: PagingShelfBinding,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val manager = binding.list.layoutManager as LinearLayoutManager
        // Partly visible cards count: first 3 and last 6 give a page of 4.
        val page = manager.findLastVisibleItemPosition() - manager.findFirstVisibleItemPosition() + 1
        // Aims one page past the last visible card, capped at the last item. With 20 items, last 6
        // and page 4, it aims at 10; a forward smooth scroll stops with that card at the end edge,
        // showing 7 to 10.
        binding.list.smoothScrollToPosition(minOf(data.items.size - 1, manager.findLastVisibleItemPosition() + page))
    }
}

/**
 * Scrolls the shelf one page back.
 */
class PreviousPageClickListener(
    private val view: PagingShelfView,
    private val data: ErrorLogger,
    private val binding: PagingShelfBinding,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val manager = binding.list.layoutManager as LinearLayoutManager
        val page = manager.findLastVisibleItemPosition() - manager.findFirstVisibleItemPosition() + 1
        // Aims one page before the first visible card, floored at 0. First 7 and page 4 aim at 3,
        // which a backward scroll brings to the start edge.
        binding.list.smoothScrollToPosition(maxOf(0, manager.findFirstVisibleItemPosition() - page))
    }
}

/**
 * Keeps the arrows in step with the list: each is enabled while the list can scroll its way.
 */
class ShelfScrollListener(
    private val binding: PagingShelfBinding,
    private val view: PagingShelfView,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val back = recyclerView.canScrollHorizontally(-1)
        val forward = recyclerView.canScrollHorizontally(1)
        binding.previousButton.isEnabled = back
        binding.previousArrow.isEnabled = back
        binding.nextButton.isEnabled = forward
        binding.nextArrow.isEnabled = forward
    }
}

/**
 * Left from the next button on the first page opens the side menu.
 */
class SideMenuKeyListener(
    private val binding: PagingShelfBinding,
    private val view: PagingShelfView,
) : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT && !binding.previousButton.isEnabled) {
            view.openSideMenu(v)
            return true
        }
        return false
    }
}

/**
 * Down from the previous button moves into the shelf's cards.
 */
class ItemKeyListener(private val binding: PagingShelfBinding) : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // getChildAt(0) is the first laid-out card, not always item 0. With no children, or
            // when the card does not take focus, returning false lets normal focus search run.
            return binding.list.getChildAt(0)?.requestFocus() ?: false
        }
        return false
    }
}
