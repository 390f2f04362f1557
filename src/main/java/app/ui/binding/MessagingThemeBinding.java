/*
 * Binds a page for choosing a messaging theme, under a ConstraintLayout root. The page has three
 * radio buttons each with a description, a radio group, a back image and a title. bind resolves
 * all nine children by id before it builds the object. The binding then exposes the root, the back
 * image and the radio group, whose checked button can be read with RadioGroup's own methods. A
 * missing child aborts with a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valroto.weather.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessagingThemeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RadioGroup messagingThemeGroup;

  public MessagingThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton addSomeFunButton, @NonNull TextView addSomeFunDescription,
      @NonNull ImageView back, @NonNull RadioGroup messagingThemeGroup,
      @NonNull RadioButton mixItUpButton, @NonNull TextView mixItUpDescription,
      @NonNull RadioButton stickToTheFactsButton, @NonNull TextView stickToTheFactsDescription,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.messagingThemeGroup = messagingThemeGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The nine lookups run in the order the constructor parameters are listed. Each one first stores
   * its id in id, so the break out of missingId carries the id of the first view not found. Ids
   * such as back and title are also used in other layouts here, but the search covers only the
   * views under rootView, so a match elsewhere in the window is not picked up.
   */
  @NonNull
  public static MessagingThemeBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.add_some_fun_button;
      RadioButton addSomeFunButton = ViewBindings.findChildViewById(rootView, id);
      if (addSomeFunButton == null) {
        break missingId;
      }

      id = R.id.add_some_fun_description;
      TextView addSomeFunDescription = ViewBindings.findChildViewById(rootView, id);
      if (addSomeFunDescription == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.messaging_theme_group;
      RadioGroup messagingThemeGroup = ViewBindings.findChildViewById(rootView, id);
      if (messagingThemeGroup == null) {
        break missingId;
      }

      id = R.id.mix_it_up_button;
      RadioButton mixItUpButton = ViewBindings.findChildViewById(rootView, id);
      if (mixItUpButton == null) {
        break missingId;
      }

      id = R.id.mix_it_up_description;
      TextView mixItUpDescription = ViewBindings.findChildViewById(rootView, id);
      if (mixItUpDescription == null) {
        break missingId;
      }

      id = R.id.stick_to_the_facts_button;
      RadioButton stickToTheFactsButton = ViewBindings.findChildViewById(rootView, id);
      if (stickToTheFactsButton == null) {
        break missingId;
      }

      id = R.id.stick_to_the_facts_description;
      TextView stickToTheFactsDescription = ViewBindings.findChildViewById(rootView, id);
      if (stickToTheFactsDescription == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast only here, after every child is found, so a root that is not a
      // ConstraintLayout fails with ClassCastException instead of the missing-view message.
      return new MessagingThemeBinding((ConstraintLayout) rootView, addSomeFunButton,
          addSomeFunDescription, back, messagingThemeGroup, mixItUpButton, mixItUpDescription,
          stickToTheFactsButton, stickToTheFactsDescription, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
