/*
 * Decides whether audio should be heard (playing, not muted, volume above zero) and requests or
 * abandons Android audio focus to match, notifying the listener after each attempt. play, pause,
 * setMuted and setVolume each set one input and rerun updateFocus; onAudioFocusChange lets the
 * system set hasFocus directly.
 */
package app.ads2;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;

@TargetApi(14)
public final class AudioFocusController
    implements AudioManager.OnAudioFocusChangeListener
{

    public final Completable listener;
    public final AudioManager audioManager;
    public boolean playing;
    public boolean muted;
    public boolean hasFocus;
    public float volume;

    public AudioFocusController(Context context, Completable listener)
    {
        // Volume starts at 1.0, so a new controller needs only play() to want focus.
        volume = 1.0F;
        audioManager = (AudioManager)context.getSystemService("audio");
        this.listener = listener;
    }

    public final void updateFocus()
    {
        boolean flag;
        if(playing && !muted && volume > 0.0F)
            flag = true;
        else
            flag = false;
        // Focus is requested only on the change from not wanting to wanting it, and the listener
        // is notified even when audioManager is null.
        if(flag && !hasFocus)
        {
            if(audioManager != null && !hasFocus)
            {
                boolean flag1;
                // A result of 1 counts as granted; any other leaves hasFocus false.
                if(audioManager.requestAudioFocus(this, 3, 2) == 1)
                    flag1 = true;
                else
                    flag1 = false;
                hasFocus = flag1;
            }
            listener.onDone();
            return;
        }
        if(!flag && hasFocus)
        {
            if(audioManager != null && hasFocus)
            {
                // Focus is kept when abandoning it fails
                boolean flag2;
                if(audioManager.abandonAudioFocus(this) == 0)
                    flag2 = true;
                else
                    flag2 = false;
                hasFocus = flag2;
            }
            listener.onDone();
        }
    }

    /**
     * Example: volume 0.5, not muted, with focus gives 0.5; muted, or no focus, gives 0.
     */
    public final float getVolume()
    {
        float f1;
        if(muted)
            f1 = 0.0F;
        else
            f1 = volume;
        float f2;
        if(hasFocus)
            f2 = f1;
        else
            f2 = 0.0F;
        return f2;
    }

    @Override
    public final void onAudioFocusChange(int i)
    {
        boolean flag;
        // Positive change codes mark focus as held; zero and negative ones mark it lost.
        if(i > 0)
            flag = true;
        else
            flag = false;
        hasFocus = flag;
        listener.onDone();
    }

    public final void pause()
    {
        playing = false;
        updateFocus();
    }

    public final void play()
    {
        playing = true;
        updateFocus();
    }

    public final void setMuted(boolean flag)
    {
        muted = flag;
        updateFocus();
    }

    public final void setVolume(float f1)
    {
        volume = f1;
        updateFocus();
    }
}
