package app.plan

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter

/**
 * So we can use ArrayAdapter, even though we don't want automatic filtering
 */
class PlanAdapter<T>(context: Context, resource: Int, items: List<T>) : ArrayAdapter<T>(context, resource, items) {
    /**
     * A single shared filter instance is returned for every getFilter call.
     */
    private val filter = PlanFilter()

    override fun getFilter(): Filter {
        return filter
    }

    /**
     * Filtering always yields the same empty results and publishing does nothing, so typing never
     * changes the adapter's items.
     */
    class PlanFilter : Filter() {
        private val emptyResults = FilterResults()

        override fun performFiltering(constraint: CharSequence?): FilterResults {
            return emptyResults
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // Do nothing
        }
    }
}
