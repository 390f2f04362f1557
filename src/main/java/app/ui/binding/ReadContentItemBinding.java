/*
 * Binds an article card: a CardView root containing an image, a title, a description, an eyebrow
 * label, a timestamp label and a ConstraintLayout Barrier. inflate builds the card from
 * read_content_item, and bind checks all six children in order. The constructor keeps the image
 * and the four text views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;

import com.valroto.weather.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReadContentItemBinding implements ViewBinding {
  public final CardView rootView;

  public final ImageView contentImage;

  public final TextView contentTitle;

  public final TextView description;

  public final TextView eyebrow;

  public final TextView timestampLabel;

  /**
   * The Barrier is taken as an argument so the parameter order matches bind's lookup order; it is
   * not stored.
   */
  public ReadContentItemBinding(CardView rootView, Barrier barrier,
      ImageView contentImage, TextView contentTitle,
      TextView description, TextView eyebrow,
      TextView timestampLabel) {
    this.rootView = rootView;
    this.contentImage = contentImage;
    this.contentTitle = contentTitle;
    this.description = description;
    this.eyebrow = eyebrow;
    this.timestampLabel = timestampLabel;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static ReadContentItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.read_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The Barrier is looked up first, so a layout lacking it fails before any visible child is
   * checked.
   */
  public static ReadContentItemBinding bind(View rootView) {
    // id always holds the view being looked up, so the first missing one is reported.
    int id;
    missingId: {
      // The Barrier must be present for binding to succeed, even though no field refers to it.
      id = R.id.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.content_image;
      ImageView contentImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.content_title;
      TextView contentTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.eyebrow;
      TextView eyebrow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eyebrow == null) {
        break missingId;
      }

      // The same timestamp_label id is used by ReadHeroItemBinding. Lookups are made only under
      // this card's root, so the two layouts do not clash.
      id = R.id.timestamp_label;
      TextView timestampLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timestampLabel == null) {
        break missingId;
      }

      // The cast requires a CardView root.
      return new ReadContentItemBinding((CardView) rootView, barrier, contentImage, contentTitle,
          description, eyebrow, timestampLabel);
    }
    // Only reached after a break, with the failed id converted to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
