/*
 * Watches an edit field and, after every edit, writes its full text into the view model's query
 * state; a null Editable becomes an empty query.
 */
package searchscreen

import android.text.Editable
import android.text.TextWatcher

/**
 * The search bar's text is the query: each change of it is handed to the view model.
 */
class BaseBottomSheetLayout(private val fragment: BaseSearchFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        fragment.viewModel.queryState.value = s?.toString().orEmpty()
    }
}
