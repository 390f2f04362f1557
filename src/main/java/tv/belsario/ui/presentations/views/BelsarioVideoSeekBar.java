/*
 * Drives a video seek bar that inflates a layout with a SeekBar, a time label, a background strip
 * and a lollipop thumb showing a timer and stem. The player pushes positions in through
 * updateProgress, while user drags go through seekListener, which records a pending seek and
 * passes the target to the SeekCallback. Until the reported position reaches that target,
 * updateProgress holds the bar still. show() expands the bar and uses handler messages to collapse
 * it again through setControlsVisible after a delay. setMode switches between on-demand and live,
 * where the bar is pinned full and touches are blocked.
 */
package tv.belsario.ui.presentations.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import tv.belsario.R;
import tv.belsario.themes.ImageLoader;
import tv.belsario.utils.StringUtils;

public class BelsarioVideoSeekBar extends RelativeLayout implements View.OnTouchListener {

	private static final String TAG = "BelsarioVideoSeekBar";

	public static final int MODE_VOD = 0;
	public static final int MODE_LIVE = 1;

	@Retention(RetentionPolicy.SOURCE)
	public @interface SeekMode {}

	/**
	 * The two state constants are only compared in applyHeight, where they pick between the 20 sp
	 * and 12 sp container heights.
	 */
	final private int STATE_IDLE = 1;

	final private int STATE_ACTIVE = 2;

	private int collapsedState = STATE_IDLE;

	private int expandedState = STATE_ACTIVE;

	public interface SeekCallback {
		void onSeek(int position);
	}

	private TextView endTime;

	public SeekBar seekBar;

	private View seekBarBackground;

	private View progressLeader;

	private RelativeLayout seekBarContainer;

	private RelativeLayout thumbRoot;

	private TextView thumbTimer;

	private View thumbStem;

	private LayerDrawable thumbDrawable;

	private SeekCallback callback;

	private boolean interactive;

	private boolean expanded;

	/**
	 * A value of -1 means no seek is pending; otherwise it holds the progress the user released
	 * on, which updateProgress waits for.
	 */
	private int seekTarget = -1;

	/**
	 * Holds the playback position when the drag ended, so updateProgress can tell a forward seek
	 * from a backward one.
	 */
	private int seekBase = -1;

	/**
	 * Records every reported position, including zero or negative ones that updateProgress
	 * otherwise ignores.
	 */
	private int position;

	/**
	 * Set when a touch drag starts. onStopTrackingTouch does not clear it; only endSeeking does.
	 */
	private boolean seeking;

	@SeekMode
	private int mode = MODE_VOD;

	public BelsarioVideoSeekBar(Context context) {
		super(context);
		initViews();
	}

	public BelsarioVideoSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public BelsarioVideoSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	/**
	 * With a positive duration this shows the remaining time with a minus sign, so current 15000
	 * and duration 60000 give "-" plus the text for 45000. With duration 0 it shows the current
	 * value itself.
	 */
	private String formatTimeLabel(int current, int duration) {
		if (duration > 0) {
			return "-" + StringUtils.getDisplayTimeText(duration - current);
		}
		return StringUtils.getDisplayTimeText(current);
	}


	private void initViews() {
		View root = inflate(
				getContext(), R.layout.vzb_view_video_seekbar_classic, this);
		this.endTime = root.findViewById(R.id.end_time);

		this.seekBar = root.findViewById(R.id.seekBar);
		this.seekBar.setOnSeekBarChangeListener(seekListener);

		// Used to provide a light background behind the seek head in PLAYING state and complete
		// background behind the seek head in IDLE state
		this.seekBarBackground = root.findViewById(R.id.seekBar_background);
        this.seekBarBackground.setBackgroundColor (ImageLoader.getThemeColor(
            getContext(), R.attr.vzb_player_seekBarRemainingColor));
		this.progressLeader = root.findViewById(R.id.progressLeader);

		this.seekBarContainer = (RelativeLayout) root
				.findViewById(R.id.seekBar_container);
		this.thumbRoot = root.findViewById(R.id.lollipop_thumb_root);
		this.thumbTimer = root.findViewById(R.id.lollipop_thumb_timer);
		this.thumbTimer.setVisibility(View.GONE);
		this.thumbStem = root.findViewById(R.id.lollipop_thumb_stem);
		this.thumbStem.setVisibility(View.GONE);

		int thumbId = R.drawable.vzb_player_seekbar_thumb_round;

		// Kept in a field because show() swaps in a transparent thumb and setControlsVisible puts
		// this one back.
		this.thumbDrawable = (LayerDrawable) getResources().getDrawable(thumbId);

		applyColors();

		this.seekBar.setThumb(thumbDrawable);
		// The maximum stays 0 until the first updateProgress call with a positive progress
		// supplies the duration.
		this.seekBar.setMax(0);
		this.seekBar.setProgress(0);
		this.seekBar.setSecondaryProgress(0);

		// The layout preview gets a half-filled bar. At runtime the bar starts in its collapsed
		// look.
		if (isInEditMode()) {
			this.seekBar.setMax(10);
			this.seekBar.setProgress(5);
		} else {
			setControlsVisible(false);
		}
	}


	private void applyColors() {
        final int elapsedColor = ImageLoader.getThemeColor(
            getContext(), R.attr.vzb_player_seekBarElapsedColor);

		// This assumes the layout's progress drawable is a LayerDrawable. SRC_ATOP tints its
		// layers with the elapsed colour.
		final Drawable drawable = this.seekBar.getProgressDrawable();
		((LayerDrawable) drawable).setColorFilter(elapsedColor, PorterDuff.Mode.SRC_ATOP);

		this.thumbDrawable.findDrawableByLayerId(R.id.seekbar_thumb)
				.setColorFilter(elapsedColor, PorterDuff.Mode.SRC_ATOP);

		this.progressLeader.setBackgroundColor(elapsedColor);
	}

	private void applyElapsedBackground() {
        this.seekBarBackground.setBackgroundColor(ImageLoader.getThemeColor(
            getContext(), R.attr.vzb_player_seekBarElapsedColor));
		this.seekBarBackground.setAlpha(1f);
		this.seekBarBackground.requestLayout();
	}

	private void showControls() {
		animate().alpha(1f);
		this.seekBar.animate().alpha(1f);
		this.seekBarBackground.animate().alpha(1f);

		// lollipop scrubber
		this.thumbTimer.setVisibility(View.VISIBLE);

		this.thumbTimer.animate().alpha(1f).scaleY(1f).scaleX(1f);
		this.thumbStem.setVisibility(View.VISIBLE);
		this.thumbStem.animate().alpha(1f).scaleY(1f).setStartDelay(400)
				.setInterpolator(new DecelerateInterpolator());
	}

	private void hideControls() {
		animate().alpha(1f);
		this.seekBar.animate().alpha(1f);
		// The background dims to 0.45 unless the bar is full with a nonzero maximum. An empty bar
		// (0 of 0) still dims.
		if (this.seekBar.getProgress() < this.seekBar.getMax() || this.seekBar.getProgress() == 0) {
			this.seekBarBackground.animate().alpha(0.45f);
		}

		// lollipop scrubber
		this.thumbStem.animate().alpha(0f).scaleY(0).setStartDelay(0).setDuration(300);
		this.thumbTimer.animate().alpha(0f).scaleY(0).scaleX(0).setStartDelay(300);
	}

	public void endSeeking() {
		this.seeking = false;
	}

	/**
	 * Collapses the bar through setControlsVisible, then fades the whole view down to 0.1 alpha.
	 */
	public void fadeOut() {
		setControlsVisible(true);
		animate().alpha(0.1f);
	}

	public void show() {
		endTime.setVisibility(View.VISIBLE);

		// The expansion runs only once. Repeated calls just replay the reveal animations and
		// restart the collapse timer.
		if (!this.expanded) {

			applyHeight(expandedState);
			seekBar.setThumb(getResources().getDrawable(android.R.color.transparent));
			seekBar.requestLayout();
			expanded = true;
			setFocusableInTouchMode(true);
			setClickable(true);
			endTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			endTime.setTextColor(Color.parseColor("#BB000000"));
		}
		showControls();
		// collapse again after a delay
		this.handler.removeMessages(2);
		this.handler.sendEmptyMessage(1);
	}

	public boolean isExpanded() {
		return this.expanded;
	}

	private void applyHeight(int state) {
		// The height is given in sp and converted to pixels for the container's layout params.
		int height = state == expandedState ? 20 : 12;
		this.seekBarContainer.getLayoutParams().height = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, height, getResources().getDisplayMetrics());
		this.seekBarContainer.requestLayout();
	}

	private void updateProgressDisplay(int progress) {
		this.seekBar.setProgress(progress);

		// the lollipop scrubber shows the time in thumbTimer
		this.thumbTimer.setText(StringUtils.getDisplayTimeText(progress));
	}

	public void updateProgress(int progress, int duration) {
		this.position = progress;
		// Zero or negative positions are stored but leave the display untouched.
		if (progress <= 0) {
			return;
		}

		// While the user is dragging, the bar and thumb timer stay under the user's control; only
		// the end label below is refreshed.
		if (!this.seeking) {
			if (this.seekTarget > -1) {
				this.endTime.setText(formatTimeLabel(this.seekTarget, duration));
				// For example, with base 10000 and target 30000, reports of 12000 are skipped
				// until one reaches 30000.
				if (this.seekTarget > this.seekBase && progress < this.seekTarget) {
					// seeking forward and the reported position has not reached the target yet
					return;
				}
				// For example, with base 30000 and target 10000, reports of 30000 or more are
				// skipped, and the first report below 30000 clears the pending seek.
				if (this.seekBase > this.seekTarget && progress >= this.seekBase) {
					// seeking backward and the reported position is still at or past the start
					return;
				}
				this.seekTarget = -1;
				this.seekBase = -1;
			}

			this.seekBar.setMax(duration);
			this.seekBar.setProgress(progress);

			// lollipop scrubber
			this.thumbTimer.setText(StringUtils.getDisplayTimeText(progress));
		}
		this.endTime.setText(formatTimeLabel(progress, duration));
	}

	/**
	 * With true, this runs the animated hideControls. With false, it resets alphas at once. Either
	 * way, an expanded bar is collapsed to 12 sp with the round thumb.
	 */
	public void setControlsVisible(boolean visible) {

		if (visible) {
			hideControls();
		} else {
			setAlpha(1f);
			this.seekBar.setAlpha(1);
			if (this.seekBar.getProgress() < this.seekBar.getMax() || seekBar.getProgress() == 0) {
				this.seekBarBackground.setAlpha(0.45f);
			}
		}

		if (this.expanded) {
			applyHeight(this.collapsedState);
			this.seekBar.setThumb(this.thumbDrawable);
			this.seekBar.requestLayout();
			this.expanded = false;
			setFocusableInTouchMode(false);
			setClickable(false);
			this.endTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
			this.endTime.setTextColor(Color.parseColor("#BBFFFFFF"));
		}

	}

	private SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			final float width = getWidth();
			final ViewGroup.LayoutParams params = thumbRoot.getLayoutParams();
			// A drag on the collapsed bar expands it first.
			if (fromUser) {
				if (!expanded) {
					show();
				}
			}

			if (seeking) {
				updateProgressDisplay(progress);
			}

			if (width > 0) {
				// The thumb slides across the view's width minus the timer width. For example,
				// width 1000, timer 110 and half progress give a translation of 445.
				float seekProgress = (float) progress / seekBar.getMax();

				// If the layout params width is not positive, for example wrap_content, the timer
				// width falls back to 55 dp.
				float timerWidth = params.width > 0 ? params.width : TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 55, getResources().getDisplayMetrics());

				int displacedWidth = (int) ((width - timerWidth) * seekProgress);

				thumbRoot.setTranslationX(displacedWidth);
				thumbRoot.requestLayout();

			}

			// A full bar with a nonzero maximum paints the background in the elapsed colour;
			// anything else restores the remaining colour.
			if (progress == seekBar.getMax() && progress != 0) {
				applyElapsedBackground();
			} else {
                seekBarBackground.setBackgroundColor(
                    ImageLoader.getThemeColor(getContext(), R.attr.vzb_player_seekBarRemainingColor));
				seekBarBackground.requestLayout();
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			seeking = true;
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {

			seekBase = position;
			seekTarget = seekBar.getProgress();

			// keep the target short of the very end of the stream
			if (seekTarget == seekBar.getMax()) {
				seekTarget -= 5000;
			}

			// Passing duration 0 makes the label show the base position as elapsed time until
			// updateProgress replaces it.
			endTime.setText(formatTimeLabel(seekBase, 0));
			BelsarioVideoSeekBar.this.seekBar.setProgress(seekTarget);
			// This call has no null check, so setCallback must run before the first drag ends.
			callback.onSeek(seekTarget);
		}
	};

	/**
	 * Message 1 schedules message 2 after 5000 ms, and message 2 collapses the bar. The
	 * no-argument Handler binds to the looper of the thread that builds the view.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					handler.sendEmptyMessageDelayed(2, 5000);
					break;
				case 2:
					setControlsVisible(true);
					break;
			}
		}
	};

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// In live mode, touches on any view this listens to are consumed.
		if (mode == MODE_LIVE)
			return true;
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// When the view is not interactive, every touch is intercepted, so the child seek bar
		// never receives drags.
		return !this.interactive;
	}

	public void setCallback(SeekCallback cb) {
		this.callback = cb;
	}

	/**
	 * This only stores the flag read by onInterceptTouchEvent; View's own clickable state is left
	 * unchanged because super is not called.
	 */
	@Override
	public void setClickable(boolean clickable) {
		this.interactive = clickable;
	}

	public void setMode(@SeekMode int mode){
		this.mode = mode;
		switch (mode) {
			case MODE_VOD:
				this.endTime.setText("00:00");
				setClickable(true);
				break;
			case MODE_LIVE:
				this.endTime.setText("LIVE STREAM");
				// Live mode shows a permanently full bar by setting maximum and progress to 1.
				this.seekBar.setMax(1);
				this.seekBar.setProgress(1);

				applyElapsedBackground();
				this.setClickable(false);
				break;
		}
	}

	public int getMode() {
		return this.mode;
	}
}
