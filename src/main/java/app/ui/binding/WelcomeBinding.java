/*
 * Wraps the welcome screen: a ConstraintLayout with a continue button, a guideline, a message
 * scroll view, a welcome title and three message texts. bind takes an already-inflated root,
 * checks all seven ids in order, and throws a NullPointerException naming the first missing one.
 * Only the root and the continue button are kept as fields, so the other views can be reached only
 * through the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.valroto.weather.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WelcomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as a TextView, not a Button. It is the only child stored, so callers who want the
   * message texts must look them up from the root.
   */
  @NonNull
  public final TextView continueButton;

  public WelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView continueButton,
      @NonNull Guideline guideline, @NonNull ScrollView messageScrollview,
      @NonNull TextView welcome, @NonNull TextView welcomeMessage1,
      @NonNull TextView welcomeMessage2, @NonNull TextView welcomeMessage3) {
    this.rootView = rootView;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out of this block with id on that view. For example, if the
    // guideline and welcome_message_2 are both absent, guideline is reported because it is checked
    // earlier.
    missingId: {
      id = R.id.continue_button;
      TextView continueButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.guideline;
      // A Guideline positions other children and draws nothing, yet it still has to exist with
      // this id or bind fails.
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.message_scrollview;
      ScrollView messageScrollview = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (messageScrollview == null) {
        break missingId;
      }

      id = R.id.welcome;
      TextView welcome = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (welcome == null) {
        break missingId;
      }

      id = R.id.welcome_message_1;
      TextView welcomeMessage1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (welcomeMessage1 == null) {
        break missingId;
      }

      id = R.id.welcome_message_2;
      TextView welcomeMessage2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (welcomeMessage2 == null) {
        break missingId;
      }

      id = R.id.welcome_message_3;
      TextView welcomeMessage3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (welcomeMessage3 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout at the top. The arguments must follow the
      // constructor's parameter order, where five TextViews could be swapped without a compile
      // error.
      return new WelcomeBinding((ConstraintLayout) rootView, continueButton, guideline,
          messageScrollview, welcome, welcomeMessage1, welcomeMessage2, welcomeMessage3);
    }
    // Builds the exception message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
