/*
 * Binds a locations-list section header: a ConstraintLayout root with a header text and an action
 * text. inflate builds the row from its layout and then calls bind. bind checks that both children
 * exist, in order, and stores them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valroto.weather.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LocationsSectionHeaderBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView headerAction;

  public final TextView headerText;

  public LocationsSectionHeaderBinding(ConstraintLayout rootView,
      TextView headerAction, TextView headerText) {
    this.rootView = rootView;
    this.headerAction = headerAction;
    this.headerText = headerText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The view is inflated detached, so the parent only supplies layout parameters, and it is added
   * by hand when requested. If attachToParent is true with a null parent, addView throws
   * NullPointerException.
   */
  public static LocationsSectionHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_locations_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding right after inflation means a layout missing either id fails at creation time rather
    // than later.
    return bind(root);
  }

  public static LocationsSectionHeaderBinding bind(View rootView) {
    // id always holds the view being looked up, so the first missing one is reported.
    int id;
    missingId: {
      id = R.id.header_action;
      TextView headerAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerAction == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new LocationsSectionHeaderBinding((ConstraintLayout) rootView, headerAction,
          headerText);
    }
    // Reached only through a break, with the failed id converted to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
