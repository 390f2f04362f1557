/*
 * Binds a saved-location row: a ConstraintLayout root with a name text, an editable name field,
 * rename, remove and drag-handle buttons, and a subtitle. inflate builds the row from
 * list_item_saved_location. bind requires six children in a fixed order and throws on the first
 * missing one. The constructor stores each of them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valroto.weather.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SavedLocationItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageButton btnRemove;

  public final ImageButton dragIndicator;

  /**
   * An EditText kept alongside the name TextView, so the row holds both a display text and an
   * editable field for the name.
   */
  public final EditText editableName;

  public final TextView name;

  public final ImageButton renameButton;

  public final TextView subTitle;

  public SavedLocationItemBinding(ConstraintLayout rootView,
      ImageButton btnRemove, ImageButton dragIndicator,
      EditText editableName, TextView name, ImageButton renameButton,
      TextView subTitle) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.dragIndicator = dragIndicator;
    this.editableName = editableName;
    this.name = name;
    this.renameButton = renameButton;
    this.subTitle = subTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflated detached so the parent only provides layout parameters; the row is added when
   * attachToParent is true, which needs a non-null parent.
   */
  public static SavedLocationItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_saved_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order: remove, drag indicator, editable name, name, rename, subtitle. For example, if
   * both name and subTitle are absent, the message names name.
   */
  public static SavedLocationItemBinding bind(View rootView) {
    // id always holds the view being looked up, so the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btn_remove;
      ImageButton btnRemove = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.drag_indicator;
      ImageButton dragIndicator = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (dragIndicator == null) {
        break missingId;
      }

      id = R.id.editable_name;
      EditText editableName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editableName == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rename_button;
      ImageButton renameButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (renameButton == null) {
        break missingId;
      }

      // The layout id subTitle is camelCase, unlike the other ids; use it as written.
      id = R.id.subTitle;
      TextView subTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new SavedLocationItemBinding((ConstraintLayout) rootView, btnRemove, dragIndicator,
          editableName, name, renameButton, subTitle);
    }
    // Reached only through a break, naming the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
