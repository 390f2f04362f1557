/*
 * Inflates the search layout and keeps its search bar, its results list and two separate loading
 * views.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valroto.weather.R

/**
 * Binding of layout search.
 */
class SearchBinding(
    private val rootView: View,
    val searchBar: EditText,
    val resultsList: RecyclerView,
    val searchLoadingView: LoadingViewBinding,
    val paginationLoadingView: LoadingViewBinding,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * The two loading views are found by their own ids and each is bound with
         * LoadingViewBinding, so the search's loading view and the pagination one keep separate
         * progress bars and messages.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SearchBinding {
            val root = inflater.inflate(R.layout.search, parent, attachToParent)
            return SearchBinding(
                root, root.findViewById(R.id.search_bar), root.findViewById(R.id.results_list),
                LoadingViewBinding.bind(root.findViewById(R.id.search_loading_view)),
                LoadingViewBinding.bind(root.findViewById(R.id.pagination_loading_view)),
            )
        }
    }
}
