/*
 * Binds the search screen: a toolbar, a text input with its layout, a loading indicator, a
 * no-results text, a result list and an included error-state layout. bind works on a view that is
 * already inflated and finds each child by ID inside a labeled block. It wraps the error include
 * in its own binding and throws with the first missing resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valroto.weather.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class SearchBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Nested binding for the error layout included under the ID error_include.
     */
    public final ErrorStateBinding errorState;

    public final CircularProgressIndicator loading;

    public final TextView noResultsText;

    public final RecyclerView resultRecycler;

    /**
     * Edit text for the query; the TextInputLayout around it is found separately in bind.
     */
    public final TextInputEditText searchEditText;

    public final MaterialToolbar toolbar;

    public SearchBinding(
            ConstraintLayout rootView,
            ErrorStateBinding errorState,
            CircularProgressIndicator loading,
            TextView noResultsText,
            RecyclerView resultRecycler,
            TextInputEditText searchEditText,
            TextInputLayout searchInputLayout,
            MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.errorState = errorState;
        this.loading = loading;
        this.noResultsText = noResultsText;
        this.resultRecycler = resultRecycler;
        this.searchEditText = searchEditText;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SearchBinding bind(View rootView) {
        // Looks up each required child in order; the first missing one leaves the block.
        int id;
        // id is reassigned before each lookup, so a break leaves it naming the view that was not
        // found.
        missingId:
        {
            // Found by the include's ID and wrapped, so the error layout's inner views are reached
            // through errorState.
            id = R.id.error_include;
            View errorInclude = ViewBindings.findChildViewById(rootView, id);
            if (errorInclude == null) {
                break missingId;
            }
            ErrorStateBinding errorState = ErrorStateBinding.bind(errorInclude);

            id = R.id.loading;
            CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            // The ID is no_results_text_view while the field is noResultsText; renaming either
            // must keep this lookup in step.
            id = R.id.no_results_text_view;
            TextView noResultsText = ViewBindings.findChildViewById(rootView, id);
            if (noResultsText == null) {
                break missingId;
            }

            id = R.id.result_recycler;
            RecyclerView resultRecycler = ViewBindings.findChildViewById(rootView, id);
            if (resultRecycler == null) {
                break missingId;
            }

            id = R.id.search_edit_text;
            TextInputEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
            if (searchEditText == null) {
                break missingId;
            }

            // The input layout must be present as well; it is checked after the edit text.
            id = R.id.search_input_layout;
            TextInputLayout searchInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchInputLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Arguments follow constructor order; several share a type, so a swap would compile
            // and wire the wrong view.
            return new SearchBinding(
                    (ConstraintLayout) rootView,
                    errorState,
                    loading,
                    noResultsText,
                    resultRecycler,
                    searchEditText,
                    searchInputLayout,
                    toolbar);
        }
        // Only a break reaches here: if the toolbar alone is missing, id is still R.id.toolbar and
        // the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
