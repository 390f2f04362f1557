/*
 * Holds named int IDs for layouts under two name prefixes. Fields initialized at their declaration
 * are compile-time constants, which the Java compiler copies into any class that reads them. The
 * two assigned in the static block at the end are blank finals instead, so readers get their
 * values when LayoutIds is initialized, and they can't be used as switch case labels.
 */
package app.resources.ids;

public final class LayoutIds {
  public static final int mapbox_attribution_list_item;

  public static final int mapbox_infowindow_content;

  public static final int mapbox_view_image_marker = 2131558545;

  public static final int notification_action = 2131558606;

  public static final int notification_action_tombstone = 2131558607;

  public static final int notification_media_action = 2131558609;

  public static final int notification_media_cancel_action = 2131558610;

  public static final int notification_template_big_media = 2131558612;

  public static final int notification_template_big_media_custom = 2131558613;

  public static final int notification_template_big_media_narrow = 2131558614;

  public static final int notification_template_big_media_narrow_custom = 2131558615;

  public static final int notification_template_custom_big = 2131558616;

  public static final int notification_template_icon_group = 2131558617;

  public static final int notification_template_lines_media = 2131558618;

  public static final int notification_template_media = 2131558619;

  public static final int notification_template_media_custom = 2131558620;

  public static final int notification_template_part_chronometer = 2131558621;

  public static final int notification_template_part_time = 2131558622;

  static {
    // Each blank final must be assigned exactly once here, so dropping either line is a compile
    // error.
    mapbox_attribution_list_item = 2131558543;
    mapbox_infowindow_content = 2131558544;
  }
}
