/*
 * Binds a full-screen state layout, a LinearLayout with a title, a list and two included
 * sub-layouts for error and loading states. There is no inflate entry point; bind takes an already
 * built view. It wraps the error and loading roots in their own bindings and checks that the list
 * and title exist. If a view is absent, it throws with the resource name of the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valroto.weather.R;

public final class FullscreenStateBinding implements ViewBinding {
    public final LinearLayout rootView;

    /**
     * Nested binding for the included error layout, whose root is the child with ID error.
     */
    public final ErrorStateBinding error;

    /**
     * Nested binding for the included loading layout, found under the ID loading_fullscreen.
     */
    public final LoadingBinding loadingFullscreen;

    public final RecyclerView recycler;

    public FullscreenStateBinding(
            LinearLayout rootView,
            ErrorStateBinding error,
            LoadingBinding loadingFullscreen,
            RecyclerView recycler,
            TextView title) {
        this.rootView = rootView;
        this.error = error;
        this.loadingFullscreen = loadingFullscreen;
        this.recycler = recycler;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FullscreenStateBinding bind(View rootView) {
        // Looks up each required child in order; the first missing one leaves the block.
        int id;
        missingId:
        {
            id = R.id.error;
            // Taken as a plain View and then wrapped, so the concrete type of the include's root
            // is handled by ErrorStateBinding.bind.
            View errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }
            ErrorStateBinding error = ErrorStateBinding.bind(errorView);

            id = R.id.loading_fullscreen;
            View loadingFullscreenView = ViewBindings.findChildViewById(rootView, id);
            if (loadingFullscreenView == null) {
                break missingId;
            }
            // Wrapped only after the null check, so a missing include is reported here by its own
            // ID.
            LoadingBinding loadingFullscreen =
                    LoadingBinding.bind(loadingFullscreenView);

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            // The title must exist for bind to return, even though it is only checked for
            // presence.
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast to LinearLayout; any other root type throws ClassCastException.
            return new FullscreenStateBinding(
                    (LinearLayout) rootView, error, loadingFullscreen, recycler, title);
        }
        // Reached only through a break; id names the first child not found, e.g. recycler if error
        // and loading_fullscreen are present but the list is not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
