/*
 * Binds an event editing form rooted in a LinearLayout: name, location, start-date and end-date
 * text inputs, a category drop-down, a notification switch, a title, and save, cancel and delete
 * buttons. bind looks up sixteen children in a fixed order and throws on the first absent one.
 * Besides the inner inputs, it requires the TextInputLayout wrappers and the end-date container.
 * The constructor keeps the root plus ten views: the inner edit fields, the drop-down, the switch,
 * the title and the three buttons. Callers reach the edit texts directly rather than through their
 * layout wrappers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valroto.weather.R;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EventFormBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button cancel;

  public final Button delete;

  /**
   * The inner edit field of the end-date input; the TextInputLayout around it is looked up
   * separately under end_date_text_layout.
   */
  public final TextInputEditText endDateText;

  /**
   * An AutoCompleteTextView, so the category field can offer choices through an adapter instead of
   * free typing only.
   */
  public final AutoCompleteTextView eventCategory;

  public final TextInputEditText locationText;

  public final TextInputEditText nameText;

  public final SwitchMaterial notificationSwitch;

  /**
   * Found under the layout id save_button, so searching the layout for "save" alone will not find
   * it.
   */
  public final Button save;

  public final TextInputEditText startDateText;

  public final TextView title;

  /**
   * Arguments follow the same order in which bind looks the views up. The wrapper layouts and the
   * container sit between the fields they belong to.
   */
  public EventFormBinding(LinearLayout rootView, Button cancel,
      Button delete, LinearLayout endDateInputContainer,
      TextInputEditText endDateText, TextInputLayout endDateTextLayout,
      AutoCompleteTextView eventCategory,
      TextInputLayout eventCategoryLayout, TextInputEditText locationText,
      TextInputLayout locationTextLayout, TextInputEditText nameText,
      TextInputLayout nameTextLayout, SwitchMaterial notificationSwitch,
      Button save, TextInputEditText startDateText,
      TextInputLayout startDateTextLayout, TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.delete = delete;
    this.endDateText = endDateText;
    this.eventCategory = eventCategory;
    this.locationText = locationText;
    this.nameText = nameText;
    this.notificationSwitch = notificationSwitch;
    this.save = save;
    this.startDateText = startDateText;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Binding stops at the first missing child. For example, if both delete and title are absent,
   * the message names delete, because it is looked up second and title last.
   */
  public static EventFormBinding bind(View rootView) {
    // id always holds the view being looked up, so the first missing one is reported.
    int id;
    missingId: {
      id = R.id.cancel;
      Button cancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.delete;
      Button delete = (Button) ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      // The end-date container must exist for binding to succeed, even though no field here refers
      // to it.
      id = R.id.end_date_input_container;
      LinearLayout endDateInputContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (endDateInputContainer == null) {
        break missingId;
      }

      id = R.id.end_date_text;
      TextInputEditText endDateText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (endDateText == null) {
        break missingId;
      }

      id = R.id.end_date_text_layout;
      TextInputLayout endDateTextLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (endDateTextLayout == null) {
        break missingId;
      }

      id = R.id.event_category;
      AutoCompleteTextView eventCategory = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (eventCategory == null) {
        break missingId;
      }

      id = R.id.event_category_layout;
      TextInputLayout eventCategoryLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (eventCategoryLayout == null) {
        break missingId;
      }

      id = R.id.location_text;
      TextInputEditText locationText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.location_text_layout;
      TextInputLayout locationTextLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (locationTextLayout == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextInputEditText nameText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.name_text_layout;
      TextInputLayout nameTextLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (nameTextLayout == null) {
        break missingId;
      }

      id = R.id.notification_switch;
      SwitchMaterial notificationSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitch == null) {
        break missingId;
      }

      // The layout id save_button differs from the field name save; keep them paired if either is
      // renamed.
      id = R.id.save_button;
      Button save = (Button) ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.start_date_text;
      TextInputEditText startDateText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (startDateText == null) {
        break missingId;
      }

      id = R.id.start_date_text_layout;
      TextInputLayout startDateTextLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (startDateTextLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new EventFormBinding((LinearLayout) rootView, cancel, delete, endDateInputContainer,
          endDateText, endDateTextLayout, eventCategory, eventCategoryLayout, locationText,
          locationTextLayout, nameText, nameTextLayout, notificationSwitch, save, startDateText,
          startDateTextLayout, title);
    }
    // Only reached after a break. The id still holds the lookup that failed and is converted to
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
