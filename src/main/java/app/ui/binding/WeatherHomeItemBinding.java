/*
 * Holds typed references to the views of the home_item_weather layout: an image background,
 * several frame containers, an illustration image, and four included sub-layouts wrapped in their
 * own bindings. inflate creates the layout unattached, optionally adds it to parent, and calls
 * bind. bind resolves twelve ids in a fixed order, binding each included layout as soon as its
 * view is found. It returns a filled instance only if every id resolves, and otherwise throws
 * naming the first id missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valroto.weather.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WeatherHomeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under the background_color id, not an id named background.
   */
  @NonNull
  public final ShapeableImageView background;

  @NonNull
  public final FrameLayout currentConditionsContainer;

  @NonNull
  public final FrameLayout detailsContainer;

  /**
   * Binding for the included layout under error_container, whose children are reached through this
   * object.
   */
  @NonNull
  public final OverheatedErrorBinding errorContainer;

  @NonNull
  public final FrameLayout graphContainer;

  /**
   * Nested binding for the view under loading_container, built by SingleLinearBinding.bind.
   */
  @NonNull
  public final SingleLinearBinding loadingContainer;

  /**
   * Nested binding for location_pills_container, so RecyclerViewBinding wraps that view rather
   * than this class holding a RecyclerView directly.
   */
  @NonNull
  public final RecyclerViewBinding locationPillsContainer;

  @NonNull
  public final FrameLayout modeSelectorContainer;

  @NonNull
  public final LocationsEmptyBinding noLocationsContainer;

  @NonNull
  public final FrameLayout precipitationGraphContainer;

  @NonNull
  public final FrameLayout precipitationToolContainer;

  @NonNull
  public final ImageView weatherIllustration;

  /**
   * Takes the views in the order bind resolves them, and the four nested bindings must already be
   * bound.
   */
  public WeatherHomeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView background,
      @NonNull FrameLayout currentConditionsContainer, @NonNull FrameLayout detailsContainer,
      @NonNull OverheatedErrorBinding errorContainer, @NonNull FrameLayout graphContainer,
      @NonNull SingleLinearBinding loadingContainer,
      @NonNull RecyclerViewBinding locationPillsContainer,
      @NonNull FrameLayout modeSelectorContainer,
      @NonNull LocationsEmptyBinding noLocationsContainer,
      @NonNull FrameLayout precipitationGraphContainer,
      @NonNull FrameLayout precipitationToolContainer, @NonNull ImageView weatherIllustration) {
    this.rootView = rootView;
    this.background = background;
    this.currentConditionsContainer = currentConditionsContainer;
    this.detailsContainer = detailsContainer;
    this.errorContainer = errorContainer;
    this.graphContainer = graphContainer;
    this.loadingContainer = loadingContainer;
    this.locationPillsContainer = locationPillsContainer;
    this.modeSelectorContainer = modeSelectorContainer;
    this.noLocationsContainer = noLocationsContainer;
    this.precipitationGraphContainer = precipitationGraphContainer;
    this.precipitationToolContainer = precipitationToolContainer;
    this.weatherIllustration = weatherIllustration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root for bind. parent must be
    // non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.home_item_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherHomeItemBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so when a lookup breaks out it still holds the missing id for
    // the message.
    int id;
    // A null from any lookup breaks to the throw below. The order sets which id is reported, so
    // with both details_container and weather_illustration missing, details_container is named.
    missingId: {
      id = R.id.background_color;
      ShapeableImageView background = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.current_conditions_container;
      FrameLayout currentConditionsContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (currentConditionsContainer == null) {
        break missingId;
      }

      id = R.id.details_container;
      FrameLayout detailsContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.error_container;
      View errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }
      // Binding the included layout right away means a missing id inside error_container is
      // reported before graph_container and the later ids are checked.
      OverheatedErrorBinding bindingErrorContainer = OverheatedErrorBinding.bind(errorContainer);

      id = R.id.graph_container;
      FrameLayout graphContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (graphContainer == null) {
        break missingId;
      }

      id = R.id.loading_container;
      View loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }
      // As with the error container, the included layout is bound before the lookups that follow
      // it.
      SingleLinearBinding bindingLoadingContainer = SingleLinearBinding.bind(loadingContainer);

      id = R.id.location_pills_container;
      View locationPillsContainer = ViewBindings.findChildViewById(rootView, id);
      if (locationPillsContainer == null) {
        break missingId;
      }
      RecyclerViewBinding bindingLocationPillsContainer = RecyclerViewBinding.bind(locationPillsContainer);

      id = R.id.mode_selector_container;
      FrameLayout modeSelectorContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (modeSelectorContainer == null) {
        break missingId;
      }

      id = R.id.no_locations_container;
      View noLocationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (noLocationsContainer == null) {
        break missingId;
      }
      LocationsEmptyBinding bindingNoLocationsContainer = LocationsEmptyBinding.bind(noLocationsContainer);

      id = R.id.precipitation_graph_container;
      FrameLayout precipitationGraphContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (precipitationGraphContainer == null) {
        break missingId;
      }

      id = R.id.precipitation_tool_container;
      FrameLayout precipitationToolContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (precipitationToolContainer == null) {
        break missingId;
      }

      id = R.id.weather_illustration;
      ImageView weatherIllustration = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (weatherIllustration == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind fails with ClassCastException on a root of
      // another type.
      return new WeatherHomeItemBinding((ConstraintLayout) rootView, background,
          currentConditionsContainer, detailsContainer, bindingErrorContainer, graphContainer,
          bindingLoadingContainer, bindingLocationPillsContainer, modeSelectorContainer,
          bindingNoLocationsContainer, precipitationGraphContainer, precipitationToolContainer,
          weatherIllustration);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
