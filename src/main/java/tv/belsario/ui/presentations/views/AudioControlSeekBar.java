/*
 * Seek bar that turns the user's drags into volume calls on the attached device controller.
 * Progress is scaled to 0..1 by the bar's max. Changes made in code and drags with no controller
 * set send nothing.
 */
package tv.belsario.ui.presentations.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import tv.belsario.devices.controllers.base.DeviceController;

/** A volume slider for the connected screen: a move by the user sets the device controller's volume. */
public class AudioControlSeekBar extends BelsarioSeekBar {

    private DeviceController deviceController;

    public AudioControlSeekBar(Context context) {
        this(context, null);
    }

    public AudioControlSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioControlSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser keeps setProgress calls from echoing a volume back to the device, and
                // max > 0 avoids dividing by zero. Example: progress 30 of max 100 sends 0.3.
                if (fromUser && deviceController != null && getMax() > 0) {
                    deviceController.setVolume(progress / (float) getMax());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setDeviceController(DeviceController deviceController) {
        this.deviceController = deviceController;
    }
}
