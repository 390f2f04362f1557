/*
 * Binds a list item that hosts an ad view inside a FrameLayout root. inflate builds it from
 * read_ad_item, and bind requires the ad_view child, which it exposes as adView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valroto.weather.R;
import com.ixnera.adKit.FoxNewsAdView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReadAdItemBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final FoxNewsAdView adView;

  public ReadAdItemBinding(FrameLayout rootView, FoxNewsAdView adView) {
    this.rootView = rootView;
    this.adView = adView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ReadAdItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to the parent only on request; an attach request with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.read_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ReadAdItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ad_view;
      // The view under ad_view must be of the ad view class, or the cast throws
      // ClassCastException.
      FoxNewsAdView adView = (FoxNewsAdView) ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root.
      return new ReadAdItemBinding((FrameLayout) rootView, adView);
    }
    // Reached only through a break, naming ad_view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
