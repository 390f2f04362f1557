/*
 * Binds an empty-state layout that is already in place. bind finds the action button below the
 * LinearLayout root, and no inflate method is offered.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valroto.weather.R;

/**
 * Binding for the empty plan list, whose button adds the first plan.
 */
public final class NoSavedPlansBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  public NoSavedPlansBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoSavedPlansBinding bind(@NonNull View rootView) {
    int id = R.id.action_button;
    Button actionButton = ViewBindings.findChildViewById(rootView, id);
    // Without the button no binding is made, and the exception carries the resource name of
    // action_button. A root that is not a LinearLayout fails the cast below.
    if (actionButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return new NoSavedPlansBinding((LinearLayout) rootView, actionButton);
  }
}
