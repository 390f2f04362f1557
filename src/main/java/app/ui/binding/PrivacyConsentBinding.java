/*
 * Binds a privacy-consent screen in a ConstraintLayout and exposes its accept, privacy-policy and
 * terms-of-use text views. bind requires five children in this order: accept, message, privacy
 * policy, terms of use and title. It throws a NullPointerException naming the first one not found.
 * The message and title views are verified but not kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valroto.weather.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PrivacyConsentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView accept;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView termsOfUseButton;

  /**
   * Of the six parameters, only rootView, accept, privacyPolicy and termsOfUseButton are assigned.
   */
  public PrivacyConsentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView accept,
      @NonNull TextView message, @NonNull TextView privacyPolicy, @NonNull TextView termsOfUseButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.accept = accept;
    this.privacyPolicy = privacyPolicy;
    this.termsOfUseButton = termsOfUseButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyConsentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.accept;
      TextView accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      // The layout's message view must use this shared ID name.
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.terms_of_use_button;
      TextView termsOfUseButton = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseButton == null) {
        break missingId;
      }

      // As the last lookup, a missing title is reported only when the four earlier views exist.
      // With both message and title absent, the exception names message.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PrivacyConsentBinding((ConstraintLayout) rootView, accept, message, privacyPolicy,
          termsOfUseButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
