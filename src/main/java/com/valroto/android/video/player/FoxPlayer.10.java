package com.valroto.android.video.player;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleObserver;
import com.valroto.android.video.player.args.AdEvent;
import com.valroto.android.video.player.args.PlayerEvent;
import com.valroto.android.video.player.loaders.BookMarkLoader;
import com.valroto.android.video.player.loaders.ConcurrencyMonitor;
import com.valroto.android.video.player.loaders.FilmStripLoader;
import com.valroto.android.video.player.loaders.MediaPlaybackLoader;
import com.valroto.android.video.player.loaders.NielsenDarLoader;
import com.valroto.android.video.player.views.FoxPlayerBaseViewUI;
import com.valroto.android.video.player.views.FoxPlayerDebugView;
import com.valroto.android.video.player.views.FoxPlayerDeviceViewUI;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ui.c_2;
import java.util.ArrayList;
import java.util.Locale;
import lb.m1_2;

/**
 * FoxPlayer is the major class for playback.
 */
public abstract class FoxPlayer implements
        LifecycleObserver,
        FoxPlayerDeviceViewUI.OnFullScreenClickedListener,
        FoxPlayerDeviceViewUI.OnBackButtonClickedListener,
        FoxPlayerBaseViewUI.OnClosedCaptioningClickedListener,
        FoxPlayerDeviceViewUI.OnMuteButtonClickedListener,
        FoxPlayerBaseViewUI.LivePlaybackUI.OnGoToLiveClickedListener,
        FoxPlayerBaseViewUI.LivePlaybackUI.OnRestartClickedListener,
        FoxPlayerDeviceViewUI.ControllerViewUI.PreviewPassUI.OnSignInMvpdClickedListener,
        FoxPlayerDeviceViewUI.BackButtonListener.ShowBackButtonCallback,
        FoxPlayerDeviceViewUI.ShowMuteButtonListener.MuteButtonCallback,
        FoxPlayerDeviceViewUI.MuteListener.MuteCallback,
        c_2.d_2,
        MediaPlaybackLoader.OnMediaPlaybackLoadCompleteListener,
        FilmStripLoader.OnLoadCompleteListener,
        BookMarkLoader.OnLoadCompleteListener,
        ConcurrencyMonitor.OnMonitorCompleteListener,
        FoxPlayerDeviceViewUI.OnAudioSwitchToggledListener,
        NielsenDarLoader.NielsenDarTagListener
{
    //DEBUG METADATA VIEWS
    private final ArrayList<FoxPlayerDebugView> debugViews;
    private final Context context;
    private FoxExoPlayer exoPlayer;

    /**
     * Debug listener that writes player and ad events into the debug views.
     */
    public class FoxDevicePlayerEventListener
            implements
            m1_2.c_2,
            EventListener,
            Runnable
    {

        /**
         * Every setter and event callback checks this flag first, so nothing is written to the
         * debug views until it is set.
         */
        private boolean started;            // debug output is only written while started
        /**
         * -1 means no segment size is known yet; getTimelineString prints nothing until both this
         * and duration are set.
         */
        private int segmentSize = -1;
        /**
         * -1 matches Format.NO_VALUE, which getTimelineString treats as an unknown duration.
         */
        private long duration = -1;
        /**
         * This shares the outer player's list rather than copying it, so debug views added to or
         * removed from the player are seen here too.
         */
        private final ArrayList<FoxPlayerDebugView> debugViews = FoxPlayer.this.debugViews;

        private String getPixelAspectRatioString( float pixelWidthHeightRatio )
        {
            // NO_VALUE or a ratio of exactly 1 (square pixels) adds nothing to the debug line. Any
            // other value is appended with two decimals, so 1.3333 becomes "
            // pixelAspectRatio:1.33".
            if( pixelWidthHeightRatio == Format.NO_VALUE || pixelWidthHeightRatio == 1 )
                return "";
            else {
                // Locale.US keeps the decimal point a '.', whatever the device locale is.
                return " pixelAspectRatio:" + String.format( Locale.US, "%.02f", pixelWidthHeightRatio );
            }
        }

        private void setConcurrencyMonitorTextView( Drawable left, Drawable right, String text,  @ColorRes int textColor  )
        {
            if ( started )
            {
                for ( FoxPlayerDebugView debugView : debugViews )
                {
                    TextView alertUserView = debugView.getConcurrencyMonitorTextView();
                    ( (Activity) context ).runOnUiThread( () -> {
                        // A debug view may not have this text view, so a null view is skipped for
                        // that debug view alone.
                        if ( alertUserView != null )
                        {
                            alertUserView.setTextColor( ContextCompat.getColor( context, textColor ) );
                            alertUserView.setText( text );
                            Drawable[] leftToPodDrawable = alertUserView.getCompoundDrawables();
                            // Only the left and right compound drawables are replaced; the top and
                            // bottom entries (indexes 1 and 3) are read back and passed through so
                            // they are kept.
                            alertUserView.setCompoundDrawablesWithIntrinsicBounds( left, leftToPodDrawable[1], right, leftToPodDrawable[3] );
                        }
                    } );
                }
            }
        }

        private void setContentTextView( Drawable left, Drawable right, String text,  @ColorRes int textColor  )
        {
            if ( started )
            {
                for ( FoxPlayerDebugView debugView : debugViews )
                {
                    TextView contentDashboardView = debugView.getContentTextView();
                    ( (Activity) context ).runOnUiThread( () -> {
                        if ( contentDashboardView != null )
                        {
                            contentDashboardView.setTextColor( ContextCompat.getColor( context, textColor ) );
                            contentDashboardView.setText( text );
                            Drawable[] leftToPodDrawable = contentDashboardView.getCompoundDrawables();
                            contentDashboardView.setCompoundDrawablesWithIntrinsicBounds( left, leftToPodDrawable[1], right, leftToPodDrawable[3] );
                        }
                    } );
                }
            }
        }

        private void setDebugTextViewDrawableLeft( Drawable left )
        {
            if ( started )
            {
                for ( FoxPlayerDebugView debugView : debugViews )
                {
                    TextView debugDashboardView = debugView.getDebugTextView();

                    // Unlike the other setters, this runs directly on the calling thread with no
                    // runOnUiThread hop.
                    if ( debugDashboardView != null )
                    {
                        Drawable[] leftToPodDrawable = debugDashboardView.getCompoundDrawables();
                        // Only the left drawable is replaced. Indexes 1 to 3 (top, right, bottom)
                        // are kept, so the asset icon set by setDebugTextViewDrawableRight stays
                        // in place.
                        debugDashboardView.setCompoundDrawablesWithIntrinsicBounds( left, leftToPodDrawable[1], leftToPodDrawable[2], leftToPodDrawable[3] );
                    }
                }
            }
        }

        /**
         * This takes a drawable resource id, not a Drawable, and resolves it against the player's
         * context.
         */
        private void setDebugTextViewDrawableRight( int right )
        {
            if ( started )
            {
                for ( FoxPlayerDebugView debugView : debugViews )
                {
                    TextView debugDashboardView = debugView.getDebugTextView();
                    Drawable[] leftToPodDrawable = debugDashboardView.getCompoundDrawables();
                    // Only the right slot (index 2) is replaced, using the resource id given. The
                    // resolution icon in the left slot is kept.
                    debugDashboardView.setCompoundDrawablesWithIntrinsicBounds( leftToPodDrawable[0], leftToPodDrawable[1], ContextCompat.getDrawable( context, right ), leftToPodDrawable[3] );
                }
            }
        }

        private void setFilmStripTextView( Drawable left, Drawable right, String text,  @ColorRes int textColor  )
        {
                if ( started )
                {
                    for ( FoxPlayerDebugView debugView : debugViews )
                    {
                    TextView filmStripTextView = debugView.getFilmStripTextView();
                    ( ( Activity ) context ).runOnUiThread( () -> {
                        if ( filmStripTextView != null )
                        {
                            filmStripTextView.setTextColor( ContextCompat.getColor( context, textColor ) );
                            filmStripTextView.setText( text );
                            Drawable[] leftToPodDrawable = filmStripTextView.getCompoundDrawables();
                            filmStripTextView.setCompoundDrawablesWithIntrinsicBounds( left, leftToPodDrawable[1], right, leftToPodDrawable[3] );
                        }
                    } );
                }
            }
        }

        /**
         * Both icons are resource ids here and are resolved inside the UI-thread block. No text
         * colour is set, so the view keeps its current colour.
         */
        private void setID3TagTextView( @DrawableRes int left, @DrawableRes int right, String text )
        {
            if ( started )
            {
                for ( FoxPlayerDebugView debugView : debugViews )
                {
                    TextView id3TagTextView = debugView.getID3TagTextView();
                    ( (Activity) context ).runOnUiThread( () -> {
                        if ( id3TagTextView != null )
                        {
                            id3TagTextView.setText( text );
                            Drawable[] leftToPodDrawable = id3TagTextView.getCompoundDrawables();
                            id3TagTextView.setCompoundDrawablesWithIntrinsicBounds( ContextCompat.getDrawable( context, left ), leftToPodDrawable[1], ContextCompat.getDrawable( context, right ), leftToPodDrawable[3] );
                        }
                    } );
                }
            }
        }

        /**
         * The caller must pass an event whose getStreamMedia() is non-null, because its title is
         * put in the content line.
         */
        private void setLiveContentDebug( PlayerEvent castContentEventArgs, String playState )
        {
            if ( started )
            {
                // The right-hand icon of the debug view marks the asset as live.
                // setVideoOnDemandContentDebug sets the VOD icon in the same slot, so the last
                // caller wins.
                setDebugTextViewDrawableRight( R.drawable.player_vector_debug_asset_live );
                setContentTextView( ContextCompat.getDrawable( context, R.drawable.player_vector_debug_api ), ContextCompat.getDrawable( context, R.drawable.player_vector_debug_asset_live ), String.format( "Live Content %s | Position: %s | %s ", playState, castContentEventArgs.getPosition(), castContentEventArgs.getStreamMedia().getTitle()), R.color.limeGreen );
            }
        }

        private void setPingTextView( Drawable left, Drawable right, String text,  @ColorRes int textColor  )
        {
            if ( started )
            {
                for ( FoxPlayerDebugView debugView : debugViews )
                {
                    TextView pingDashboardView = debugView.getPingTextView();
                    ( (Activity) context ).runOnUiThread( () -> {
                        if ( pingDashboardView != null )
                        {
                            pingDashboardView.setTextColor( ContextCompat.getColor( context, textColor ) );
                            pingDashboardView.setText( text );
                            Drawable[] leftToPodDrawable = pingDashboardView.getCompoundDrawables();
                            pingDashboardView.setCompoundDrawablesWithIntrinsicBounds( left, leftToPodDrawable[1], right, leftToPodDrawable[3] );
                        }
                    } );
                }
            }
        }

        private void setPlaybackTextView( Drawable left, Drawable right, String text,  @ColorRes int textColor  )
        {
            if ( started )
            {
                for ( FoxPlayerDebugView debugView : debugViews )
                {
                    TextView alertUserView = debugView.getPlaybackTextView();
                    ( (Activity) context ).runOnUiThread( () -> {
                        alertUserView.setTextColor( ContextCompat.getColor( context, textColor ) );
                        alertUserView.setText( text );
                        Drawable[] leftToPodDrawable = alertUserView.getCompoundDrawables();
                        alertUserView.setCompoundDrawablesWithIntrinsicBounds( left, leftToPodDrawable[1], right, leftToPodDrawable[3] );
                    } );
                }
            }
        }

        private void setPreviewPassTextView( Drawable left, Drawable right, String text,  @ColorRes int textColor  )
        {
                if ( started )
                {
                for ( FoxPlayerDebugView debugView : debugViews )
                {
                    TextView previewTextView = debugView.getPreviewPassView();
                    ( ( Activity ) context ).runOnUiThread( () -> {
                        if ( previewTextView != null )
                        {
                            previewTextView.setTextColor( ContextCompat.getColor( context, textColor ) );
                            previewTextView.setText( text );
                            Drawable[] leftToPodDrawable = previewTextView.getCompoundDrawables();
                            previewTextView.setCompoundDrawablesWithIntrinsicBounds( left, leftToPodDrawable[1], right, leftToPodDrawable[3] );
                        }
                    } );
                }
            }
        }

        /**
         * This is the same as setLiveContentDebug, but it also reports the content position and
         * marks the asset as VOD.
         */
        private void setVideoOnDemandContentDebug( PlayerEvent upToPosEventArgs, String playState )
        {
            if ( started )
            {
                setDebugTextViewDrawableRight( R.drawable.player_vector_debug_asset_vod );
                setContentTextView( ContextCompat.getDrawable( context, R.drawable.player_vector_debug_api ), ContextCompat.getDrawable( context, R.drawable.player_vector_debug_asset_vod ), String.format( "Video On Demand Content %s | Position: %s | Content Position: %s | %s ", playState, upToPosEventArgs.getPosition(), upToPosEventArgs.getContentPosition(), upToPosEventArgs.getStreamMedia().getTitle() ), R.color.limeGreen );
            }
        }

        public String getAudioString()
        {
            if ( exoPlayer != null )
            {
                Format audioFormat = exoPlayer.getAudioFormat();
                // A missing audio format gives an empty string. Otherwise the string starts with a
                // newline, so it forms its own line when joined in getDebugString.
                return audioFormat == null ? "" : "\n" + audioFormat.sampleMimeType + "(id:" + audioFormat.id + " hz:" + audioFormat.sampleRate + " ch:" + audioFormat.channelCount + getDecoderCountersBufferCountString( exoPlayer.getAudioDecoderCounters() ) + ")";
            }
            return "";
        }

        public String getDebugString()
        {
            // The order fixes the line layout: state first, then video, timeline, position and
            // audio. Each part after the first adds its own leading newline or is empty.
            return getPlayerStateString() + getVideoString() + getTimelineString() + getPositionString() + getAudioString();
        }

        public String getDeviceString()
        {
            return String.format( "Acme Video %s | Build %s\nManufacturer: %s | Brand: %s | Device: %s | OS: %s | Serial #: %s", "4.3.0-release", 4L, Build.MANUFACTURER, Build.BRAND, Build.DEVICE, Build.VERSION.RELEASE, Settings.Secure.getString( context.getContentResolver(), Settings.Secure.ANDROID_ID ) );
        }

        public String getPlayerStateString()
        {
            if ( exoPlayer != null )
            {
                String text;
                // These cases map ExoPlayer's playback state values: 1 idle, 2 buffering, 3 ready,
                // 4 ended. Any other value is shown as "unknown".
                switch ( exoPlayer.getPlaybackState() )
                {
                    case 2:
                        text = "buffering";
                        break;
                    case 4:
                        text = "ended";
                        break;
                    case 1:
                        text = "idle";
                        break;
                    case 3:
                        text = "ready";
                        break;
                    default:
                        text = "unknown";
                        break;
                }
                return String.format( "playWhenReady:%s playbackState:%s window:%s", exoPlayer.getPlayWhenReady(), text, exoPlayer.getCurrentWindowIndex() );
            }
            return "";
        }

        public String getPositionString()
        {
            long position = getCurrentPosition();
            // A position equal to Format.NO_VALUE is left out of the debug text rather than
            // printed as a number.
            return position != Format.NO_VALUE ? String.format( "\nposition: %s", position ) : "";
        }

        public String getTimelineString()
        {
            // Both values must be known for this line to appear. If only one is set, the whole
            // timeline line is dropped.
            return duration != Format.NO_VALUE && segmentSize != -1 ? String.format( "\nduration:%s segmentSize:%s", duration, segmentSize ) : "";
        }

        public String getVideoString()
        {
            if ( exoPlayer != null )
            {
                Format videoFormat = exoPlayer.getVideoFormat();
                // The video string is empty if no video format is known, and the resolution icon
                // is then left as it was.
                if ( videoFormat == null )
                {
                    return "";
                }

                // Width is checked before height, so a 480-wide format shows the 480 icon whatever
                // its height.
                if ( videoFormat.width == 480 )
                {
                    setDebugTextViewDrawableLeft( ContextCompat.getDrawable( context, R.drawable.player_vector_debug_asset_480 ) );
                }
                else
                {
                    switch ( videoFormat.height )
                    {
                        // At 360 the icon from an earlier call stays. Any height not listed clears
                        // the left icon with null.
                        case 360:
                            // left icon stays unchanged for 360
                            break;

                        case 720:
                            setDebugTextViewDrawableLeft( ContextCompat.getDrawable( context, R.drawable.player_vector_debug_asset_720 ) );
                            break;

                        case 1080:
                            setDebugTextViewDrawableLeft( ContextCompat.getDrawable( context, R.drawable.player_vector_debug_asset_1080 ) );
                            break;
                        case 2160:
                            setDebugTextViewDrawableLeft( ContextCompat.getDrawable( context, R.drawable.player_vector_debug_asset_4k ) );
                            break;
                        default:
                            setDebugTextViewDrawableLeft( null );
                            break;
                    }
                }
                // Building this string also updates the resolution icon, so each call to
                // getDebugString refreshes that icon as a side effect.
                return "\n" + videoFormat.sampleMimeType + " (id:" + videoFormat.id + " r:" + videoFormat.width + "x" + videoFormat.height + " bitRate:" + getBitRate() + " frameRate:" + getFrameRate() + getPixelAspectRatioString( videoFormat.pixelWidthHeightRatio ) + getDecoderCountersBufferCountString( exoPlayer.getVideoDecoderCounters() ) + ")";
            }
            return "";
        }

        /**
         * Hiding the views also removes this Runnable from each debug text view, which stops any
         * pending refresh posted there. A null list is ignored.
         */
        public final void hideDebug()
        {
            if ( debugViews != null )
            {
                for ( FoxPlayerDebugView debugView : debugViews )
                {
                    debugView.setVisibility( View.GONE );
                    TextView debugTextView = debugView.getDebugTextView();
                    if ( debugTextView != null )
                    {
                        // This removes only the callbacks posted with this listener as the
                        // Runnable. Other posted work on the view is left alone.
                        debugTextView.removeCallbacks( this );
                    }
                }
            }
        }

        @Override
        public void onAdClicked( AdEvent adEvent )
        {
            if ( started )
            {
                // The clicked URL is shown as the event gives it, together with the playback
                // position at the click.
                setContentTextView( ContextCompat.getDrawable( context, R.drawable.player_vector_debug_api ), ContextCompat.getDrawable( context, R.drawable.player_vector_debug_asset_ad ), String.format( "Ad was clicked | Url: %s | Position: %s", adEvent.getClickedUrl(), adEvent.getPosition() ), R.color.limeGreen );
            }
        }

        @Override
        public void onAdEnd( AdEvent adEvent )
        {
            if ( started )
            {
                // The advertiser and ad names come from the event's ad, through the player's
                // helper methods.
                setContentTextView( ContextCompat.getDrawable( context, R.drawable.player_vector_debug_api ), ContextCompat.getDrawable( context, R.drawable.player_vector_debug_asset_ad ), String.format( "Ad End | Position: %s | %s | %s", adEvent.getPosition(), getAdvertiserName( adEvent.getAd() ), getAdName( adEvent.getAd() ) ), R.color.limeGreen );
            }
        }

        @Override
        public void onAdGracePeriodExpired( AdEvent adEvent )
        {
            if ( started )
            {
                // The empty sand-clock icon marks the expiry. The start and tick events use the
                // full sand-clock icon.
                setContentTextView( ContextCompat.getDrawable( context, R.drawable.player_vector_debug_api ), ContextCompat.getDrawable( context, R.drawable.player_vector_debug_sand_clock_empty ), String.format( "Ad Grace Period Expired | Position %s", adEvent.getPosition() ), R.color.limeGreen );
            }
        }

        @Override
        public void onAdGracePeriodStart( AdEvent adEvent )
        {
            if ( started )
            {
                // The start event reports getTickMs() in the same way as a tick event, so the
                // first value shown is the tick at the moment the grace period starts.
                setContentTextView( ContextCompat.getDrawable( context, R.drawable.player_vector_debug_api ), ContextCompat.getDrawable( context, R.drawable.player_vector_debug_sand_clock ), String.format( "Ad Grace Period Started: %s | Position %s", adEvent.getTickMs(), adEvent.getPosition() ), R.color.limeGreen );
            }
        }

        @Override
        public void onAdGracePeriodTick( AdEvent adEvent )
        {
            if ( started )
            {
                setContentTextView( ContextCompat.getDrawable( context, R.drawable.player_vector_debug_api ), ContextCompat.getDrawable( context, R.drawable.player_vector_debug_sand_clock ), String.format( "Ad Grace Period Tick: %s | Position %s", adEvent.getTickMs(), adEvent.getPosition() ), R.color.limeGreen );
            }
        }

        @Override
        public void onAdPodEnd( AdEvent adEvent )
        {
            if ( started )
            {
                setContentTextView( ContextCompat.getDrawable( context, R.drawable.player_vector_debug_api ), ContextCompat.getDrawable( context, R.drawable.player_vector_debug_asset_ad ), String.format( "Ad Pod End | Position: %s", adEvent.getPosition() ), R.color.limeGreen );
            }
        }



    }

    public interface OnFullScreenClickedListener
    {
        /**
         * fullscreen is the requested fullscreen state after the click.
         */
        void onFullScreenClicked( boolean fullscreen );

    }
    public interface OnBackButtonClickedListener
    {
        void onBackButtonClicked();

    }
    public interface OnMuteButtonClickedListener
    {
        void onMuteButtonClicked();

    }
}
