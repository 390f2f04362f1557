/*
 * Binds the main settings screen, rooted in a NestedScrollView, with notification switches,
 * section titles, a messaging-theme row with its description, a back image and a RecyclerView of
 * plans. bind finds all thirteen children by id in a fixed order. The constructor keeps the root
 * plus seven views: three switches, the back image, the theme row, its description and the
 * recycler. Any missing child throws before an object exists, so bind never returns a partly bound
 * screen.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.valroto.weather.R;
import com.valroto.weather.android.ui.settings.SettingsItemView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final SwitchMaterial allLocationSwitch;

  @NonNull
  public final ImageView back;

  @NonNull
  public final SwitchMaterial dailyInsightsSwitch;

  @NonNull
  public final SwitchMaterial storiesSwitch;

  @NonNull
  public final SettingsItemView messagingThemeButton;

  @NonNull
  public final TextView messagingThemeDescription;

  @NonNull
  public final RecyclerView planRecyclerView;

  public SettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull SwitchMaterial allLocationSwitch, @NonNull ImageView back,
      @NonNull TextView contentAlertsNotice, @NonNull TextView contentAlertsTitle,
      @NonNull SwitchMaterial dailyInsightsSwitch, @NonNull SwitchMaterial storiesSwitch,
      @NonNull TextView messageThemeAlertsTitle, @NonNull SettingsItemView messagingThemeButton,
      @NonNull TextView messagingThemeDescription, @NonNull RecyclerView planRecyclerView,
      @NonNull TextView severeWeatherAlertsTitle, @NonNull TextView title,
      @NonNull TextView weatherInsightAlertsTitle) {
    this.rootView = rootView;
    this.allLocationSwitch = allLocationSwitch;
    this.back = back;
    this.dailyInsightsSwitch = dailyInsightsSwitch;
    this.storiesSwitch = storiesSwitch;
    this.messagingThemeButton = messagingThemeButton;
    this.messagingThemeDescription = messagingThemeDescription;
    this.planRecyclerView = planRecyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Every lookup sets id first, which lets the single throw after the labeled block name whichever
   * of the thirteen views was absent. The first absent one in this order wins: with both back and
   * title missing, the message names id/back.
   */
  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.all_location_switch;
      SwitchMaterial allLocationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (allLocationSwitch == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.content_alerts_notice;
      TextView contentAlertsNotice = ViewBindings.findChildViewById(rootView, id);
      if (contentAlertsNotice == null) {
        break missingId;
      }

      id = R.id.content_alerts_title;
      TextView contentAlertsTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentAlertsTitle == null) {
        break missingId;
      }

      id = R.id.daily_insights_switch;
      SwitchMaterial dailyInsightsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (dailyInsightsSwitch == null) {
        break missingId;
      }

      // The field name storiesSwitch differs from the layout id looked up here, so searching the
      // code by this id will not lead to the field.
      id = R.id.fox_weather_stories_switch;
      SwitchMaterial storiesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (storiesSwitch == null) {
        break missingId;
      }

      id = R.id.message_theme_alerts_title;
      TextView messageThemeAlertsTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageThemeAlertsTitle == null) {
        break missingId;
      }

      id = R.id.messaging_theme_button;
      // findChildViewById returns a generic type, so no cast is written here; the type check
      // happens at this assignment. A view under messaging_theme_button that is not a
      // SettingsItemView therefore fails with ClassCastException on this line.
      SettingsItemView messagingThemeButton = ViewBindings.findChildViewById(rootView, id);
      if (messagingThemeButton == null) {
        break missingId;
      }

      id = R.id.messaging_theme_description;
      TextView messagingThemeDescription = ViewBindings.findChildViewById(rootView, id);
      if (messagingThemeDescription == null) {
        break missingId;
      }

      id = R.id.plan_recyclerview;
      RecyclerView planRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (planRecyclerView == null) {
        break missingId;
      }

      id = R.id.severe_weather_alerts_title;
      TextView severeWeatherAlertsTitle = ViewBindings.findChildViewById(rootView, id);
      if (severeWeatherAlertsTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.weather_insight_alerts_title;
      TextView weatherInsightAlertsTitle = ViewBindings.findChildViewById(rootView, id);
      if (weatherInsightAlertsTitle == null) {
        break missingId;
      }

      return new SettingsBinding((NestedScrollView) rootView, allLocationSwitch, back,
          contentAlertsNotice, contentAlertsTitle, dailyInsightsSwitch, storiesSwitch,
          messageThemeAlertsTitle, messagingThemeButton, messagingThemeDescription,
          planRecyclerView, severeWeatherAlertsTitle, title, weatherInsightAlertsTitle);
    }
    // getResourceName yields package:type/entry form, so the message ends with the layout id, such
    // as id/plan_recyclerview. It throws Resources.NotFoundException itself for an id these
    // resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
