/*
 * Holds typed references to the views of an air-quality layout whose root is a ConstraintLayout.
 * The static bind looks up each required child by id in a fixed order and stops at the first one
 * it cannot find. Otherwise it passes every found view to the constructor, which keeps the root,
 * the value text and the word text as public final fields. getRoot returns the same root that bind
 * received, so a caller can attach or inspect it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valroto.weather.R;
import com.google.android.material.textview.MaterialTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AqiBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView aqiValue;

  @NonNull
  public final MaterialTextView word;

  public AqiBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView aqiLabel,
      @NonNull MaterialTextView aqiTitle, @NonNull MaterialTextView aqiValue,
      @NonNull ImageView icon, @NonNull ConstraintLayout valueContainer,
      @NonNull MaterialTextView word, @NonNull ConstraintLayout wordContainer) {
    this.rootView = rootView;
    this.aqiValue = aqiValue;
    this.word = word;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Reports only the first missing view. The checks run in declaration order, and each sets id
   * before its lookup, so breaking out of missingId leaves id naming the view that was not found.
   * A rootView that is not a ConstraintLayout passes every lookup and then fails with
   * ClassCastException at the cast.
   */
  @NonNull
  public static AqiBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.aqi_label;
      MaterialTextView aqiLabel = ViewBindings.findChildViewById(rootView, id);
      if (aqiLabel == null) {
        break missingId;
      }

      id = R.id.aqi_title;
      MaterialTextView aqiTitle = ViewBindings.findChildViewById(rootView, id);
      if (aqiTitle == null) {
        break missingId;
      }

      id = R.id.aqi_value;
      MaterialTextView aqiValue = ViewBindings.findChildViewById(rootView, id);
      if (aqiValue == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.value_container;
      ConstraintLayout valueContainer = ViewBindings.findChildViewById(rootView, id);
      if (valueContainer == null) {
        break missingId;
      }

      id = R.id.word;
      MaterialTextView word = ViewBindings.findChildViewById(rootView, id);
      if (word == null) {
        break missingId;
      }

      id = R.id.word_container;
      ConstraintLayout wordContainer = ViewBindings.findChildViewById(rootView, id);
      if (wordContainer == null) {
        break missingId;
      }

      return new AqiBinding((ConstraintLayout) rootView, aqiLabel, aqiTitle, aqiValue, icon,
          valueContainer, word, wordContainer);
    }
    // getResourceName turns the int id into package:type/entry form, so with aqi_value absent the
    // message ends in ":id/aqi_value".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
