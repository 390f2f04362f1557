/*
 * Gives typed access to a label and a value text view beneath a LinearLayout root. bind looks them
 * up in that order and builds the binding only when both are found. DetailCopyBinding also uses it
 * for its nested row.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valroto.weather.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView detailLabel;

  @NonNull
  public final TextView detailValue;

  public DetailRowBinding(@NonNull LinearLayout rootView, @NonNull TextView detailLabel,
      @NonNull TextView detailValue) {
    this.rootView = rootView;
    this.detailLabel = detailLabel;
    this.detailValue = detailValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.detail_label;
      TextView detailLabel = ViewBindings.findChildViewById(rootView, id);
      if (detailLabel == null) {
        break missingId;
      }

      id = R.id.detail_value;
      TextView detailValue = ViewBindings.findChildViewById(rootView, id);
      if (detailValue == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type throws
      // ClassCastException here, after both children were found.
      return new DetailRowBinding((LinearLayout) rootView, detailLabel, detailValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
