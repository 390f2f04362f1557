/*
 * Binds a location-search screen rooted at a MotionLayout and exposes the controls callers act on:
 * the back icon, the current-location switch, the text entry, the results list and the cancel
 * text. bind looks up nine children in order. It wraps the footer divider in
 * SimpleViewBinding.bind as soon as the divider is found, so that nested binding is built before
 * the later lookups. The first absent view ends the search with a NullPointerException naming its
 * ID. The footer, the divider binding, the input layout and the title go to the constructor but
 * are not kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valroto.weather.R;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LocationSearchBinding implements ViewBinding {
  @NonNull
  public final MotionLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final SwitchMaterial currentLocationSwitch;

  @NonNull
  public final TextInputEditText locationText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtCancel;

  /**
   * Of the ten parameters, fixedFooter, fixedFooterDivider, textField and title are left unstored,
   * so callers cannot reach them from this object.
   */
  public LocationSearchBinding(@NonNull MotionLayout rootView, @NonNull ImageView back,
      @NonNull SwitchMaterial currentLocationSwitch, @NonNull LinearLayout fixedFooter,
      @NonNull SimpleViewBinding fixedFooterDivider, @NonNull TextInputEditText locationText,
      @NonNull RecyclerView recyclerView, @NonNull TextInputLayout textField,
      @NonNull TextView title, @NonNull TextView txtCancel) {
    this.rootView = rootView;
    this.back = back;
    this.currentLocationSwitch = currentLocationSwitch;
    this.locationText = locationText;
    this.recyclerView = recyclerView;
    this.txtCancel = txtCancel;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.current_location_switch;
      SwitchMaterial currentLocationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationSwitch == null) {
        break missingId;
      }

      id = R.id.fixed_footer;
      LinearLayout fixedFooter = ViewBindings.findChildViewById(rootView, id);
      if (fixedFooter == null) {
        break missingId;
      }

      id = R.id.fixed_footer_divider;
      // Looked up as a plain View. It is then handed to SimpleViewBinding.bind as that nested
      // binding's root.
      View fixedFooterDivider = ViewBindings.findChildViewById(rootView, id);
      if (fixedFooterDivider == null) {
        break missingId;
      }
      SimpleViewBinding binding_fixedFooterDivider = SimpleViewBinding.bind(fixedFooterDivider);

      id = R.id.location_text;
      TextInputEditText locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textField;
      TextInputLayout textField = ViewBindings.findChildViewById(rootView, id);
      if (textField == null) {
        break missingId;
      }

      // The same title ID is also looked up by LocationPermissionBinding and
      // PrivacyConsentBinding. Each search is scoped to its own root, so the reuse does not clash.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      // The cast to MotionLayout happens only after all nine lookups succeed, so a missing child
      // is reported before a wrong root type would be.
      return new LocationSearchBinding((MotionLayout) rootView, back, currentLocationSwitch,
          fixedFooter, binding_fixedFooterDivider, locationText, recyclerView, textField, title,
          txtCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
