/*
 * Binds the paging_shelf layout: inflate inflates it, looks up the title, the list and the
 * previous and next arrows and buttons once, and hands them to the constructor as plain fields.
 * getRoot returns whatever the inflater returned.
 */
package u5

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valroto.weather.R

/**
 * Binding of layout paging_shelf.
 */
class PagingShelfBinding(
    private val rootView: View,
    val pagingShelfTitleTv: TextView,
    val list: RecyclerView,
    val previousArrow: View,
    val previousButton: View,
    val nextArrow: View,
    val nextButton: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): PagingShelfBinding {
            // With attachToParent true the inflater returns parent rather than the layout's root,
            // so the binding's root and every lookup below then start from parent.
            val root = inflater.inflate(R.layout.paging_shelf, parent, attachToParent)
            return PagingShelfBinding(
                root,
                root.findViewById(R.id.paging_shelf_title_tv),
                root.findViewById(R.id.list),
                root.findViewById(R.id.previous_arrow),
                root.findViewById(R.id.previous_button),
                root.findViewById(R.id.next_arrow),
                root.findViewById(R.id.next_button),
            )
        }
    }
}
