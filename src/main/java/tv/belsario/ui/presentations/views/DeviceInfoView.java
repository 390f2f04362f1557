/*
 * Shows one cast device as an icon, a friendly name and a device-type label. The layout style
 * decides which of these are visible. The icon style chooses between a per-type icon and one
 * generic, optionally tinted drawable. Construction inflates the layout and reads styled
 * attributes into fields. Nothing is shown until setDevice stores the device, applies both styles
 * and then fills the text. In edit mode a sample icon and name are applied instead, since no
 * device exists there.
 */
package tv.belsario.ui.presentations.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import tv.belsario.R;
import tv.belsario.devices.instance.model.CastDevice2;
import tv.belsario.images.ImageLoader;
import tv.belsario.utils.Logger;

public class DeviceInfoView extends FrameLayout {

    /**
     * Values matched against the vzb_layoutStyle attribute. applyLayoutStyle switches on them, and
     * any other value leaves the inflated visibilities as they are.
     */
    public static final int LAYOUT_FRIENDLY_NAME_ONLY = 0;
    public static final int LAYOUT_NAME_AND_TYPE = 1;
    public static final int LAYOUT_ICON_AND_NAME = 2;
    public static final int LAYOUT_ALL = 3;
    public static final int LAYOUT_ICON_ONLY = 4;

    /**
     * The custom style shows genericIcon with the optional iconColor tint. The device-type style
     * asks ImageLoader for a resource matching the device.
     */
    public static final int ICON_STYLE_CUSTOM = 0;
    public static final int ICON_STYLE_DEVICE_TYPE = 1;

    @IntDef(
            value = {
                    LAYOUT_FRIENDLY_NAME_ONLY,
                    LAYOUT_NAME_AND_TYPE,
                    LAYOUT_ICON_AND_NAME,
                    LAYOUT_ALL,
                    LAYOUT_ICON_ONLY
            })
    @Retention(RetentionPolicy.SOURCE)
    public @interface LayoutStyle {}

    private CastDevice2 device;

    private SquareImageView deviceIcon;
    private ViewGroup textContainer;
    private BelsarioTextView friendlyNameView;
    private BelsarioTextView deviceTypeView;

    /**
     * This initial value stays when the attribute is absent, because readAttributes only visits
     * attributes that carry a value.
     */
    @LayoutStyle
    private int layoutStyle = LAYOUT_ICON_AND_NAME;

    private int iconStyle= ICON_STYLE_DEVICE_TYPE;
    /**
     * Assigned only when the vzb_genericDeviceIcon attribute is present.
     */
    private Drawable genericIcon;
    /**
     * Zero means no tint, so an attribute set to fully transparent black is treated as unset.
     */
    private int iconColor;

    /**
     * Both margins are pixel values from getDimension and are truncated to int when applied.
     */
    private float genericIconLeftMargin;
    private float textOnlyLeftMargin;

    public DeviceInfoView(Context context) {
        this(context, null);
    }

    public DeviceInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.vzb_deviceInfoViewStyle);
    }

    public DeviceInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initViews(context, attrs, defStyle, 0);

    }

    public DeviceInfoView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);

        // This constructor always resolves against the vzb_deviceInfoViewStyle theme attribute.
        // The defStyleRes style is used only when the theme leaves that attribute unset.
        initViews(context, attrs, R.attr.vzb_deviceInfoViewStyle, defStyleRes);
    }

    private void initViews(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        // Init layout
        LayoutInflater.from(getContext()).inflate(R.layout.vzb_view_device_info, this);

        deviceIcon = findViewById(R.id.deviceinfo_icon);
        textContainer = findViewById(R.id.deviceinfo_text_container);
        friendlyNameView = findViewById(R.id.deviceinfo_friendly_name);
        deviceTypeView = findViewById(R.id.deviceinfo_device_type);

        readAttributes(context, attrs, defStyle, defStyleRes);

        // Previews get a sample icon and name, because setDevice is never called in edit mode.
        if (isInEditMode()) {
            applyLayoutStyle();
            deviceIcon.setImageDrawable(ContextCompat.getDrawable(getContext(),
                    R.drawable.vzb_ic_roku_active));
            friendlyNameView.setText("Roku device");
        }

    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.VZBDeviceInfoView, defStyle, defStyleRes);
        // getIndexCount counts only the attributes that have values, so each field keeps its
        // initial value for anything unset.
        int n = attributes.getIndexCount();
        for (int i = 0; i < n; i++) {
            int index = attributes.getIndex(i);
            if (R.styleable.VZBDeviceInfoView_vzb_layoutStyle == index) {
                layoutStyle = attributes.getInt(index, LAYOUT_ICON_AND_NAME);
            } else if (R.styleable.VZBDeviceInfoView_vzb_iconStyle == index) {
                iconStyle = attributes.getInt(index, ICON_STYLE_DEVICE_TYPE);
            }  else if (R.styleable.VZBDeviceInfoView_vzb_genericDeviceIcon == index) {
                genericIcon = ContextCompat.getDrawable(getContext(),
                        attributes.getResourceId(index, R.drawable.vzb_ic_media_route_on_mono_dark));
            }  else if (R.styleable.VZBDeviceInfoView_vzb_deviceIconColor == index) {
                iconColor = attributes.getColor(index, Color.WHITE);
            } else if (R.styleable.VZBDeviceInfoView_vzb_genericDeviceIconLeftMargin == index) {
                genericIconLeftMargin = attributes.getDimension(index, 0);
            } else if (R.styleable.VZBDeviceInfoView_vzb_textContainerLeftMarginForTextOnlyTypes == index) {
                textOnlyLeftMargin = attributes.getDimension(index, 0);
            }
        }

        // The generic icon's margin is applied only for the custom icon style. The params are
        // changed in place during construction, before the first layout.
        if (iconStyle == ICON_STYLE_CUSTOM) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) deviceIcon.getLayoutParams();
            lp.leftMargin = (int)genericIconLeftMargin;
        }
        // The array is recycled once every value has been copied into fields, and must not be read
        // after this.
        attributes.recycle();
    }

    private void applyLayoutStyle() {

        switch (layoutStyle) {
            case LAYOUT_FRIENDLY_NAME_ONLY:
                deviceIcon.setVisibility(GONE);
                friendlyNameView.setVisibility(VISIBLE);
                deviceTypeView.setVisibility(GONE);

                // Text-only layouts set the text container's left margin to textOnlyLeftMargin.
                // The cast requires the container's parent to be a LinearLayout.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) textContainer.getLayoutParams();
                lp.leftMargin = (int) textOnlyLeftMargin;

                break;
            case LAYOUT_ICON_AND_NAME:
                deviceIcon.setVisibility(VISIBLE);
                friendlyNameView.setVisibility(VISIBLE);
                deviceTypeView.setVisibility(GONE);
                break;
            case LAYOUT_NAME_AND_TYPE:
                deviceIcon.setVisibility(GONE);
                friendlyNameView.setVisibility(VISIBLE);
                deviceTypeView.setVisibility(VISIBLE);

                LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) textContainer.getLayoutParams();
                lp3.leftMargin = (int) textOnlyLeftMargin;
                break;
            case LAYOUT_ALL:
                deviceIcon.setVisibility(VISIBLE);
                friendlyNameView.setVisibility(VISIBLE);
                deviceTypeView.setVisibility(VISIBLE);
                break;
            case LAYOUT_ICON_ONLY:
                deviceIcon.setVisibility(VISIBLE);
                friendlyNameView.setVisibility(GONE);
                deviceTypeView.setVisibility(GONE);
                // Centers the whole content container in this FrameLayout. The casts require
                // deviceinfo_container to be a LinearLayout placed directly in this view.
                FrameLayout.LayoutParams containerLayoutParams =
                        (FrameLayout.LayoutParams)((LinearLayout)findViewById(R.id.deviceinfo_container)).getLayoutParams();
                containerLayoutParams.gravity = Gravity.CENTER;
                break;
            default:
                break;
        }
    }

    private void applyIconStyle() {

        // The device-type style ignores genericIcon and iconColor entirely.
        if (iconStyle != ICON_STYLE_CUSTOM) {
            deviceIcon.setImageDrawable(ContextCompat.getDrawable(getContext(),
                    ImageLoader.getDeviceIconResId(device)));
            return;
        }

        if (iconColor != 0) {
            // The drawable itself is tinted, not the ImageView, and only when a non-zero color was
            // configured.
            DrawableCompat.setTint(genericIcon, iconColor);
        }
        deviceIcon.setImageDrawable(genericIcon);
    }

    /**
     * The device must be non-null because its name and type are read directly. Styles are
     * reapplied on each call, so switching devices keeps visibilities and margins consistent.
     */
    public void setDevice(CastDevice2 device) {
        this.device = device;

        applyLayoutStyle();
        applyIconStyle();

        friendlyNameView.setText(this.device.friendlyName);
        deviceTypeView.setText(this.device.getDeviceType().getDisplayName());
    }

    /**
     * The icon must already be laid out and hold a BitmapDrawable. Example: a 48 px-high icon with
     * ratio 1.5 gets 72 × 72 layout params, because both sides derive from the height.
     */
    public void resizeIcon(float ratio) {

        final int iconHeight  = deviceIcon.getHeight();
        final int iconWidth   = deviceIcon.getWidth();

        final int newIconHeight = (int)(iconHeight * ratio);
        final int newIconWidth  = newIconHeight;

        deviceIcon.getLayoutParams().height = newIconHeight;
        deviceIcon.getLayoutParams().width  = newIconWidth;

        Logger.v("DeviceInfoView", String.format("resizing device icon from H-W %d, %d to %d %d",
                iconHeight, iconWidth, newIconHeight, newIconWidth));

        // Both new bitmap sides come from the old bitmap height, so a bitmap 40 high at ratio 1.5
        // becomes 60 × 60.
        final Bitmap bitmap = ((BitmapDrawable) deviceIcon.getDrawable()).getBitmap();
        int newBitmapWidth  = (int)(bitmap.getHeight() * ratio);
        int newBitmapHeight = (int)(bitmap.getHeight() * ratio);

        // Filtering is off, so scaling uses nearest-neighbour sampling.
        final Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, newBitmapHeight, newBitmapWidth, false);

        deviceIcon.setImageBitmap(newBitmap);
    }
}
