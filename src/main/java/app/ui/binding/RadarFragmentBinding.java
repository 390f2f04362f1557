/*
 * Binds the radar screen: a ConstraintLayout holding an ad view, a map view, a map legend image, a
 * play/pause floating action button and a card with a frame-time label. inflate builds the tree
 * detached and attaches it only when asked. bind looks up six ids in order, keeps every one of
 * them as a public field, and throws a NullPointerException naming the first missing one. Callers
 * reach the map, the playback control and the time label through these fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valroto.weather.R;
import com.ixnera.adKit.FoxNewsAdView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wsi.mapsdk.map.WSIMapView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RadarFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FoxNewsAdView adView;

  /**
   * The card and mapFrameTime are bound separately, so the card's visibility and the label's text
   * can be set through different fields.
   */
  @NonNull
  public final MaterialCardView frameTimeContainer;

  @NonNull
  public final TextView mapFrameTime;

  @NonNull
  public final ImageView mapLegend;

  /**
   * Typed to the map library's view class, so its map API is reachable without a cast.
   */
  @NonNull
  public final WSIMapView mapView;

  /**
   * A FloatingActionButton, so callers can swap its icon between play and pause states through
   * this field.
   */
  @NonNull
  public final FloatingActionButton playPauseButton;

  public RadarFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull FoxNewsAdView adView,
      @NonNull MaterialCardView frameTimeContainer, @NonNull TextView mapFrameTime,
      @NonNull ImageView mapLegend, @NonNull WSIMapView mapView,
      @NonNull FloatingActionButton playPauseButton) {
    this.rootView = rootView;
    this.adView = adView;
    this.frameTimeContainer = frameTimeContainer;
    this.mapFrameTime = mapFrameTime;
    this.mapLegend = mapLegend;
    this.mapView = mapView;
    this.playPauseButton = playPauseButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached so the returned root is this screen's ConstraintLayout.
    // addView attaches it only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.radar_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadarFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run ad_view, frame_time_container, map_frame_time, map_legend, map_view, then
      // play_pause_button. The first missing one ends the block; for example, a layout without the
      // ad view reports ad_view even if others are also missing.
      id = R.id.ad_view;
      // Each explicit cast throws ClassCastException if a view has the expected id but a different
      // type.
      FoxNewsAdView adView = (FoxNewsAdView) ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.frame_time_container;
      MaterialCardView frameTimeContainer = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (frameTimeContainer == null) {
        break missingId;
      }

      id = R.id.map_frame_time;
      TextView mapFrameTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mapFrameTime == null) {
        break missingId;
      }

      id = R.id.map_legend;
      ImageView mapLegend = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mapLegend == null) {
        break missingId;
      }

      id = R.id.map_view;
      WSIMapView mapView = (WSIMapView) ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.play_pause_button;
      FloatingActionButton playPauseButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order, since each parameter is
      // assigned to the field of the same name.
      return new RadarFragmentBinding((ConstraintLayout) rootView, adView, frameTimeContainer,
          mapFrameTime, mapLegend, mapView, playPauseButton);
    }
    // The exception message carries the full resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
