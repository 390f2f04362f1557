/*
 * Holds 42 named int IDs in three name groups, each numbered consecutively in declaration order.
 * The common group runs from 2131951733 to 2131951750, and the mapbox group from 2131952027 to
 * 2131952049. Thirteen mapbox fields are blank finals assigned in the static block rather than at
 * declaration. Unlike the fields initialized in place, these are not compile-time constants, so
 * the compiler does not inline them into other classes and they can't serve as switch case labels.
 */
package app.resources.ids;

public final class StringIds {
  public static final int common_google_play_services_enable_button = 2131951733;

  public static final int common_google_play_services_enable_text = 2131951734;

  public static final int common_google_play_services_enable_title = 2131951735;

  public static final int common_google_play_services_install_button = 2131951736;

  public static final int common_google_play_services_install_text = 2131951737;

  public static final int common_google_play_services_install_title = 2131951738;

  public static final int common_google_play_services_notification_channel_name = 2131951739;

  public static final int common_google_play_services_notification_ticker = 2131951740;

  public static final int common_google_play_services_unknown_issue = 2131951741;

  public static final int common_google_play_services_unsupported_text = 2131951742;

  public static final int common_google_play_services_update_button = 2131951743;

  public static final int common_google_play_services_update_text = 2131951744;

  public static final int common_google_play_services_update_title = 2131951745;

  public static final int common_google_play_services_updating_text = 2131951746;

  public static final int common_google_play_services_wear_update_text = 2131951747;

  public static final int common_open_on_phone = 2131951748;

  public static final int common_signin_button_text = 2131951749;

  public static final int common_signin_button_text_long = 2131951750;

  /**
   * This is the first of ten consecutive blank finals, which are numbered 2131952027 to 2131952036
   * in the static block.
   */
  public static final int mapbox_attributionErrorNoBrowser;

  public static final int mapbox_attributionTelemetryMessage;

  public static final int mapbox_attributionTelemetryNegative;

  public static final int mapbox_attributionTelemetryNeutral;

  public static final int mapbox_attributionTelemetryPositive;

  public static final int mapbox_attributionTelemetryTitle;

  public static final int mapbox_attributionsDialogTitle;

  public static final int mapbox_attributionsIconContentDescription;

  public static final int mapbox_compassContentDescription;

  public static final int mapbox_mapActionDescription;

  /**
   * The numbering continues from the ten blank finals above, so adding a field in between breaks
   * the run.
   */
  public static final int mapbox_myLocationViewContentDescription = 2131952037;

  public static final int mapbox_offline_error_region_definition_invalid = 2131952038;

  public static final int mapbox_style_dark = 2131952039;

  public static final int mapbox_style_light = 2131952040;

  public static final int mapbox_style_mapbox_streets = 2131952041;

  public static final int mapbox_style_outdoors = 2131952042;

  public static final int mapbox_style_satellite = 2131952043;

  public static final int mapbox_style_satellite_streets = 2131952044;

  public static final int mapbox_style_traffic_day = 2131952045;

  public static final int mapbox_style_traffic_night = 2131952046;

  /**
   * These three blank finals take the next values after mapbox_style_traffic_night, from
   * 2131952047 to 2131952049.
   */
  public static final int mapbox_telemetryImproveMap;

  public static final int mapbox_telemetryLink;

  public static final int mapbox_telemetrySettings;

  /**
   * This stands outside both numbered runs.
   */
  public static final int status_bar_notification_info_overflow = 2131952293;

  static {
    // Each of the thirteen assignments below must run exactly once for the class to compile.
    mapbox_attributionErrorNoBrowser = 2131952027;
    mapbox_attributionTelemetryMessage = 2131952028;
    mapbox_attributionTelemetryNegative = 2131952029;
    mapbox_attributionTelemetryNeutral = 2131952030;
    mapbox_attributionTelemetryPositive = 2131952031;
    mapbox_attributionTelemetryTitle = 2131952032;
    mapbox_attributionsDialogTitle = 2131952033;
    mapbox_attributionsIconContentDescription = 2131952034;
    mapbox_compassContentDescription = 2131952035;
    mapbox_mapActionDescription = 2131952036;
    mapbox_telemetryImproveMap = 2131952047;
    mapbox_telemetryLink = 2131952048;
    mapbox_telemetrySettings = 2131952049;
  }
}
