/*
 * Inflates and binds a card item rooted in a CardView that holds a description, a live label and a
 * title. inflate creates the layout and hands it to bind, which finds the three text views. The
 * binding exposes the description and title so a caller can set them for each item.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.valroto.weather.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WatchHeroItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  public WatchHeroItemBinding(@NonNull CardView rootView, @NonNull TextView description,
      @NonNull CardView card, @NonNull TextView liveLabel, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchHeroItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the new card itself rather than the parent, and
    // bind needs the card. parent is still passed so the card gets layout params generated by it,
    // and attaching is done by hand below.
    View root = inflater.inflate(R.layout.watch_hero_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchHeroItemBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.watch_hero_description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The cast sits between lookups, so which error comes first depends on the layout. A
      // non-CardView root that has a description child throws ClassCastException here. A root that
      // lacks the description gets the missing-view error first.
      CardView card = (CardView) rootView;

      id = R.id.watch_hero_live_label;
      TextView liveLabel = ViewBindings.findChildViewById(rootView, id);
      if (liveLabel == null) {
        break missingId;
      }

      id = R.id.watch_hero_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new WatchHeroItemBinding((CardView) rootView, description, card, liveLabel, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
