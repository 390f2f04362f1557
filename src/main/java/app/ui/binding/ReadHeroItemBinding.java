/*
 * Binds the lead item of a reading list: a ConstraintLayout root with an image, a title, a
 * description, an eyebrow and a timestamp. inflate builds it from read_hero_item. bind maps the
 * hero_-prefixed layout ids to shorter field names and throws on the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valroto.weather.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReadHeroItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView description;

  public final TextView eyebrow;

  public final ImageView heroImage;

  public final TextView title;

  public final TextView timestampLabel;

  public ReadHeroItemBinding(ConstraintLayout rootView, TextView description,
      TextView eyebrow, ImageView heroImage, TextView title,
      TextView timestampLabel) {
    this.rootView = rootView;
    this.description = description;
    this.eyebrow = eyebrow;
    this.heroImage = heroImage;
    this.title = title;
    this.timestampLabel = timestampLabel;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ReadHeroItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to the parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.read_hero_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ReadHeroItemBinding bind(View rootView) {
    // id always holds the view being looked up, so the first missing one is reported.
    int id;
    missingId: {
      // The layout id hero_description fills the description field. The eyebrow, image and title
      // follow the same pattern, so search the layout by their hero_ ids.
      id = R.id.hero_description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.hero_eyebrow;
      TextView eyebrow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eyebrow == null) {
        break missingId;
      }

      id = R.id.hero_image;
      ImageView heroImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (heroImage == null) {
        break missingId;
      }

      id = R.id.hero_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This id has no hero_ prefix and is shared with the content-card layout. The lookup is
      // limited to this root, so the two layouts do not clash.
      id = R.id.timestamp_label;
      TextView timestampLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timestampLabel == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new ReadHeroItemBinding((ConstraintLayout) rootView, description, eyebrow, heroImage,
          title, timestampLabel);
    }
    // Reached only through a break, naming the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
