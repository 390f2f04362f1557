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

import t2.a_2;
import t2.b_2;

/**
 * View holder for the event form; the containers and the TextInputLayout wrappers are required by
 * bind but only the inner fields and buttons are kept.
 */
public final class EventFormBinding implements a_2 {
  public final LinearLayout rootView;

  public final Button cancel;

  public final Button delete;

  public final TextInputEditText endDateText;

  public final AutoCompleteTextView eventCategory;

  public final TextInputEditText locationText;

  public final TextInputEditText nameText;

  public final SwitchMaterial notificationSwitch;

  public final Button save;

  public final TextInputEditText startDateText;

  public final TextView title;

  /**
   * Parameters without a matching field are taken only so bind can insist they exist; they are
   * dropped here.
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
  public LinearLayout b() {
    return rootView;
  }

  /**
   * Lookups run in the listed order and stop at the first missing view, whose resource name goes
   * into the exception.
   */
  public static EventFormBinding bind(View rootView) {
    // id always holds the view being looked up, so the first missing one is reported.
    int id;
    missingId: {
      id = R.id_2.cancel;
      Button cancel = (Button) b_2.a(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id_2.delete;
      Button delete = (Button) b_2.a(rootView, id);
      if (delete == null) {
        break missingId;
      }

      // This container is required although no field keeps it; removing it from the layout makes
      // every bind throw.
      id = R.id_2.end_date_input_container;
      LinearLayout endDateInputContainer = (LinearLayout) b_2.a(rootView, id);
      if (endDateInputContainer == null) {
        break missingId;
      }

      id = R.id_2.end_date_text;
      TextInputEditText endDateText = (TextInputEditText) b_2.a(rootView, id);
      if (endDateText == null) {
        break missingId;
      }

      // Each TextInputLayout wrapper is required alongside its edit text, so both ids must stay in
      // the layout.
      id = R.id_2.end_date_text_layout;
      TextInputLayout endDateTextLayout = (TextInputLayout) b_2.a(rootView, id);
      if (endDateTextLayout == null) {
        break missingId;
      }

      id = R.id_2.event_category;
      AutoCompleteTextView eventCategory = (AutoCompleteTextView) b_2.a(rootView, id);
      if (eventCategory == null) {
        break missingId;
      }

      id = R.id_2.event_category_layout;
      TextInputLayout eventCategoryLayout = (TextInputLayout) b_2.a(rootView, id);
      if (eventCategoryLayout == null) {
        break missingId;
      }

      id = R.id_2.location_text;
      TextInputEditText locationText = (TextInputEditText) b_2.a(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id_2.location_text_layout;
      TextInputLayout locationTextLayout = (TextInputLayout) b_2.a(rootView, id);
      if (locationTextLayout == null) {
        break missingId;
      }

      id = R.id_2.name_text;
      TextInputEditText nameText = (TextInputEditText) b_2.a(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id_2.name_text_layout;
      TextInputLayout nameTextLayout = (TextInputLayout) b_2.a(rootView, id);
      if (nameTextLayout == null) {
        break missingId;
      }

      id = R.id_2.notification_switch;
      SwitchMaterial notificationSwitch = (SwitchMaterial) b_2.a(rootView, id);
      if (notificationSwitch == null) {
        break missingId;
      }

      // The field is named save but the layout id is save_button; renaming either breaks the
      // lookup.
      id = R.id_2.save_button;
      Button save = (Button) b_2.a(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id_2.start_date_text;
      TextInputEditText startDateText = (TextInputEditText) b_2.a(rootView, id);
      if (startDateText == null) {
        break missingId;
      }

      id = R.id_2.start_date_text_layout;
      TextInputLayout startDateTextLayout = (TextInputLayout) b_2.a(rootView, id);
      if (startDateTextLayout == null) {
        break missingId;
      }

      // This id comes from com.appsflyer.R, not the app's R, so the title lookup depends on that
      // class supplying title.
      id = com.appsflyer.R.id_2.title;
      TextView title = (TextView) b_2.a(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws at this cast after all lookups
      // pass.
      return new EventFormBinding((LinearLayout) rootView, cancel, delete, endDateInputContainer,
          endDateText, endDateTextLayout, eventCategory, eventCategoryLayout, locationText,
          locationTextLayout, nameText, nameTextLayout, notificationSwitch, save, startDateText,
          startDateTextLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
