/*
 * Finds the units screen's two required children inside a root view and holds them with the root.
 * bind is the only way to create an instance, and it throws when a child is absent.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valroto.weather.R;

/**
 * Binds the units screen: its back button and the imperial/metric radio group.
 */
public final class SettingUnitsFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RadioGroup unitGroup;

  /**
   * Private, so every instance comes from bind with all three views found.
   */
  private SettingUnitsFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull RadioGroup unitGroup) {
    this.rootView = rootView;
    this.back = back;
    this.unitGroup = unitGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingUnitsFragmentBinding bind(@NonNull View rootView) {
    // Both lookups search the given root by id and run before either result is checked.
    ImageView back = ViewBindings.findChildViewById(rootView, R.id.back);
    RadioGroup unitGroup = ViewBindings.findChildViewById(rootView, R.id.unit_group);
    if (back == null || unitGroup == null) {
      // Only one missing view is named: if both are absent, back is tested first, so the message
      // names back.
      String missingId = rootView.getResources().getResourceName(back == null ? R.id.back : R.id.unit_group);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast expects the root to be a ConstraintLayout; any other root type throws
    // ClassCastException here.
    return new SettingUnitsFragmentBinding((ConstraintLayout) rootView, back, unitGroup);
  }
}
