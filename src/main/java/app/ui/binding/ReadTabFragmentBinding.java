/*
 * Binds a read tab's views. bind finds the error and loading sub-layouts as plain views and wraps
 * each with its own binding. It then finds the list and its refresh container. inflate creates the
 * tab unattached and then delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valroto.weather.R;

/**
 * Binding for one read tab: the article list under pull-to-refresh, an error state and a loading
 * state.
 */
public final class ReadTabFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ErrorStateBinding errorContent;

  @NonNull
  public final LoadingBinding readLoading;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  public ReadTabFragmentBinding(@NonNull FrameLayout rootView, @NonNull ErrorStateBinding errorContent,
      @NonNull LoadingBinding readLoading, @NonNull RecyclerView recycler,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.errorContent = errorContent;
    this.readLoading = readLoading;
    this.recycler = recycler;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tab is inflated with false so that bind receives the tab itself. Attaching it afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.read_tab_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadTabFragmentBinding bind(@NonNull View rootView) {
    // The lookups are nested in the order error_content, read_loading, recycler, swipe_refresh,
    // and id is set before each one. When a lookup fails, the throw at the end names that view.
    // For example, with the recycler absent, id = R.id.recycler when control falls through.
    int id = R.id.error_content;
    View errorContent = ViewBindings.findChildViewById(rootView, id);
    if (errorContent != null) {
      id = R.id.read_loading;
      View readLoading = ViewBindings.findChildViewById(rootView, id);
      if (readLoading != null) {
        id = R.id.recycler;
        RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
        if (recycler != null) {
          id = R.id.swipe_refresh;
          SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
          if (swipeRefresh != null) {
            // The two sub-bindings are built only after all four views are found, each from its
            // own found view. The root must be a FrameLayout for the cast to succeed.
            return new ReadTabFragmentBinding((FrameLayout) rootView, ErrorStateBinding.bind(errorContent),
                LoadingBinding.bind(readLoading), recycler, swipeRefresh);
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
