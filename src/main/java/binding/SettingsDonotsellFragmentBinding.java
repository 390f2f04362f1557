/*
 * Finds the do-not-sell screen's five required children in a root view and holds them with the
 * root. bind looks them up one by one and stops at the first that is missing, reporting it by
 * resource name. The private constructor means every instance has all five views.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.valroto.weather.R;

/**
 * Binds the do-not-sell screen: back button, title, the two paragraphs and the switch.
 */
public final class SettingsDonotsellFragmentBinding implements ViewBinding {
  /**
   * Kept as a plain View; unlike the units binding, bind does not cast the root.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView paragraphA;

  @NonNull
  public final TextView paragraphB;

  @NonNull
  public final SwitchMaterial dnsSwitch;

  private SettingsDonotsellFragmentBinding(@NonNull View rootView, @NonNull ImageView back,
      @NonNull TextView title, @NonNull TextView paragraphA, @NonNull TextView paragraphB,
      @NonNull SwitchMaterial dnsSwitch) {
    this.rootView = rootView;
    this.back = back;
    this.title = title;
    this.paragraphA = paragraphA;
    this.paragraphB = paragraphB;
    this.dnsSwitch = dnsSwitch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsDonotsellFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Each break leaves this block at once and skips the later lookups. If title is missing, id
    // still holds R.id.title, the paragraphs and switch are never looked up, and the message names
    // title.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.paragraph_a;
      TextView paragraphA = ViewBindings.findChildViewById(rootView, id);
      if (paragraphA == null) {
        break missingId;
      }
      id = R.id.paragraph_b;
      TextView paragraphB = ViewBindings.findChildViewById(rootView, id);
      if (paragraphB == null) {
        break missingId;
      }
      id = R.id.dns_switch;
      SwitchMaterial dnsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (dnsSwitch == null) {
        break missingId;
      }
      // Reached only when all five lookups returned a view.
      return new SettingsDonotsellFragmentBinding(rootView, back, title, paragraphA, paragraphB, dnsSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
