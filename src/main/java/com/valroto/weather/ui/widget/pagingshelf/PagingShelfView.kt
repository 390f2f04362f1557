/*
 * Builds a paged horizontal shelf: a title, a list and previous/next arrow buttons, inflated
 * together into this constraint layout. Construction inflates the layout, installs the
 * smooth-scrolling layout manager and sets key listeners on both buttons. setupShelf must be
 * called afterwards to fill the shelf. It picks the title width and divider styling from the
 * ErrorLogger subtype and wraps the items in a ShelfAdapter. It then hands this view, the data and
 * the shared binding to the paging click listeners and the scroll listener, so they all act on the
 * same child views.
 */
package com.valroto.weather.ui.widget.pagingshelf

import V5.HorizontalItemMarginDecoration
import X5.ItemKeyListener
import X5.NextPageClickListener
import X5.PreviousPageClickListener
import X5.ShelfAdapter
import X5.ShelfScrollListener
import X5.SideMenuKeyListener
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import com.valroto.weather.R
import com.valroto.weather.ui.widget.linearlayoutmanager.SmoothScrollLinearLayoutManager
import u5.PagingShelfBinding

class PagingShelfView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = DEFAULT_STYLE
) : ConstraintLayout(context, attrs, defStyleAttr) {
    internal val binding: PagingShelfBinding
    /**
     * Created by its initializer, which runs before the init block below, so that block can hand
     * it to the list.
     */
    internal val layoutManager = SmoothScrollLinearLayoutManager(context)
    /**
     * Defaults to a do-nothing callback, so it holds a usable value before any caller replaces it.
     */
    var openSideMenu: (View) -> Unit = NoOpListener

    fun setupShelf(errorLoggerViewData: ErrorLogger) {
        with(binding) {
            pagingShelfTitleTv.text = errorLoggerViewData.title
            // The when is used as a value, so it must cover every ErrorLogger subtype; a new
            // subtype needs a branch here.
            val adapter = when (errorLoggerViewData) {
                is ErrorLogger.Loaded -> {
                    pagingShelfTitleTv.layoutParams = (pagingShelfTitleTv.layoutParams as ViewGroup.LayoutParams).apply {
                        width =
                            context.resources.getDimensionPixelSize(R.dimen.shelf_loaded_title_width)
                    }
                    // Each call adds another decoration without removing earlier ones, so calling
                    // setupShelf twice on a loaded shelf leaves two divider decorations on the
                    // list.
                    list.addItemDecoration(HorizontalItemMarginDecoration().apply {
                        drawable = AppCompatResources.getDrawable(
                            context,
                            R.drawable.border_divider
                        )!!
                    })
                    ShelfAdapter(errorLoggerViewData.items)
                }
                is ErrorLogger.Empty -> {
                    pagingShelfTitleTv.layoutParams = (pagingShelfTitleTv.layoutParams as ViewGroup.LayoutParams).apply {
                        width =
                            context.resources.getDimensionPixelSize(R.dimen.shelf_empty_title_width)
                    }
                    ShelfAdapter(errorLoggerViewData.items)
                }
            }
            list.adapter = adapter

            // The starting state is the first page: the previous arrow and button are disabled,
            // and the next arrow and button are enabled. Inside this block the bare isEnabled
            // refers to previousArrow.
            previousArrow.apply {
                previousButton.apply {
                    isEnabled = false
                    setOnClickListener(
                        PreviousPageClickListener(
                            this@PagingShelfView,
                            errorLoggerViewData,
                            binding
                        )
                    )
                }
                isEnabled = false
                nextButton.apply {
                    isEnabled = true
                    setOnClickListener(
                        NextPageClickListener(
                            this@PagingShelfView,
                            errorLoggerViewData,
                            binding
                        )
                    )
                }
            }
            nextArrow.isEnabled = true
            // Like the decoration, a new scroll listener is added on every call.
            list.addOnScrollListener(ShelfScrollListener(binding, this@PagingShelfView))
        }
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }

    init {
        binding =
            PagingShelfBinding.inflate(LayoutInflater.from(context), this, true).also { binding ->
                with(binding) {
                    list.layoutManager = layoutManager
                    nextButton.setOnKeyListener(SideMenuKeyListener(binding, this@PagingShelfView))
                    previousButton.setOnKeyListener(ItemKeyListener(binding))
                    // Pointing right-focus at itself keeps D-pad focus on the next button when
                    // right is pressed there.
                    nextButton.nextFocusRightId = nextButton.id
                }
            }
    }
}
