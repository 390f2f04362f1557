/*
 * Abstract frame for the TV illustration in the connection screens. It stores the connection state
 * for subclasses to read. It also declares what subclasses must implement: setting and tinting the
 * TV icon, setting or loading a poster (the callback reports a Boolean result), and switching
 * between the connected, disconnected, power-on and default looks.
 */
package tv.belsario.ui.presentations.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;

import tv.belsario.utils.ICommandCallback;

/**
 * The picture of a television (alone or with a phone) that the connection screens show: an icon, a poster
 * and the connection's state, which decides whether a loaded poster is shown.
 */
public abstract class BaseTelevisionView extends FrameLayout {

    /** Where the connection to the TV stands; only "connecting" is named in the code. */
    public enum ConnectionState { CONNECTING_TO_DEVICE }

    /** Null while no connection is under way. */
    protected ConnectionState connectionState;

    public BaseTelevisionView(Context context) {
        super(context);
    }

    public BaseTelevisionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseTelevisionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseTelevisionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Only stores the value; nothing is redrawn here.
     */
    public void setConnectionState(ConnectionState connectionState) {
        this.connectionState = connectionState;
    }

    public abstract void hideTelevisionIcon();

    public abstract void setTelevisionIcon(Drawable image);

    public abstract void setTelevisionPosterImage(Drawable placeholderDrawable);

    public abstract void setTelevisionPosterImage(String imageURL);

    public abstract void setTelevisionIconTinted(Drawable drawableIcon, @ColorRes int colorRes);

    public abstract void setTelevisionIconWithAlpha(Drawable image, @ColorRes int colorRes, float alpha);

    public abstract void loadPosterImage(String imageUrl, ICommandCallback<Boolean> callback);

    public abstract void showConnected();

    public abstract void showDisconnected();

    public abstract void showPowerOn();

    public abstract void resetToDefault();
}
