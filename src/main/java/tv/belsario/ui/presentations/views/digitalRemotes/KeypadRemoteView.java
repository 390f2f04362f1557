/*
 * Builds a vertical remote-control pane: an inflated ten-digit numpad with a delete button added
 * in code, and below it an ActionControlsView whose confirm button sends a select key. Digit taps,
 * delete and confirm all funnel into sendKeyCode, which hands the key to the KeycodeSender given
 * through setKeycodeSender and only logs the callback outcome. Sizes come from style attributes
 * read once in the constructor, plus a minimum OK-button height from resources. onMeasure uses
 * these values to fit the keypad to a fixed aspect ratio in the height left after the action row.
 */
package tv.belsario.ui.presentations.views.digitalRemotes;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import tv.belsario.R;
import tv.belsario.devices.remote.KeyCode;
import tv.belsario.ui.presentations.views.ActionControlsView;
import tv.belsario.ui.presentations.views.SpacedLinearLayout;
import tv.belsario.ui.presentations.views.BelsarioImageButton;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;
import tv.belsario.utils.BelsarioError;

/**
 * Keypad version of the digital remote design. Renders a numeric keypad (0 - 9) and a confirm action button
 * to form a single pane that sends keycodes for the numbers and confirm actions
 * <p/>
 */
public class KeypadRemoteView extends SpacedLinearLayout {

  /**
   * Scales keypadButtonDesiredHeight into the cap on the keypad's content height in onMeasure.
   */
  private static final int BUTTON_HEIGHT_MULTIPLIER = 4;
  protected final String tag = getClass().getSimpleName();

  private final View numpadView;
  private final ActionControlsView actionControlsView;

  /**
   * Null until setKeycodeSender is called; while null, every key press is logged as a warning and
   * dropped.
   */
  private KeycodeSender keycodeSender;

  /**
   * Per-button height in pixels from the style; stays 0 when the style omits it.
   */
  private int keypadButtonDesiredHeight;
  /**
   * Keypad width divided by height; onMeasure multiplies the height by it, and divides the clamped
   * width by it.
   */
  private float keypadAspectRatio;
  private int okButtonMinHeight;
  /**
   * Gap between the keypad and the action row, reserved in the height budget and added back to the
   * total; stays 0 unless the style sets vzb_childSpacing.
   */
  private int childSpacing;

  public KeypadRemoteView(Context context) {
    this(context, null);
  }

  public KeypadRemoteView(Context context, AttributeSet attrs) {
    // Falls back to the theme's keypad remote style attribute, so default sizes come from the
    // theme when the XML gives none.
    this(context, attrs, R.attr.vzb_keypadRemoteViewStyle);
  }

  public KeypadRemoteView(final Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    setOrientation(LinearLayout.VERTICAL);
    LayoutInflater inflater = LayoutInflater.from(context);

    // NumPad View
    this.numpadView = inflater.inflate(R.layout.vzb_layout_keypad_remote_view_numpad, this, false);
    {
      // These params only shape the first super.onMeasure pass; onMeasure then remeasures the
      // numpad at an exact size.
      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
      lp.gravity = Gravity.CENTER_HORIZONTAL;
      // setupKeypad must run after inflation because it looks up the digit buttons inside
      // numpadView; keypadClickListener is already set by then because field initializers run
      // before the constructor body.
      addView(numpadView, lp);

      // do the numpad setup to send keycodes
      setupKeypad(numpadView);
    }

    // Action Controls View
    this.actionControlsView = new ActionControlsView(context);
    {
      // style this control buttons view to handle confirm action
      {
        actionControlsView.setLayoutOption(0);
        actionControlsView.getConfirmActionButton().setText(R.string.vzb_keypad_remote_ok_text);
      }

      actionControlsView.getConfirmActionButton().setOnClickListener(
          new OnClickListener() {
            @Override
            public void onClick(View v) {
              // onOkClicked is static and takes the view explicitly, so the outer instance is
              // passed in; the call ends in a KEY_CODE_SELECT send.
              onOkClicked(KeypadRemoteView.this);
            }
          }
      );

      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
      lp.gravity = Gravity.CENTER_HORIZONTAL;
      // Added second, so the action row sits below the keypad in this vertical layout.
      addView(actionControlsView, lp);
    }

    // Apply Style Attributes
    applyStyleAttributes(context, attrs, defStyle);

    // Read from resources rather than the theme, so this floor on the action row height cannot be
    // changed by a style.
    this.okButtonMinHeight = (int) getResources().getDimension(
        R.dimen.vzb_keypad_remote_view_ok_button_min_height);
  }

  public void setKeycodeSender(final KeycodeSender keycodeSender) {
    this.keycodeSender = keycodeSender;
  }

  // ------------------------------------
  // Style Attributes (also setup in XML)
  // ------------------------------------

  private void applyStyleAttributes(Context context, AttributeSet attrs, int defStyle) {
    final Resources.Theme viewTheme = context.getTheme();

    // SpacedLinearLayout style
    TypedArray a = viewTheme.obtainStyledAttributes(attrs, R.styleable.VZBSpacedLinearLayout, defStyle, 0);
    // When the attribute is missing, childSpacing keeps its 0 default and the fallback dimension
    // below is never consulted.
    if (a.hasValue(R.styleable.VZBSpacedLinearLayout_vzb_childSpacing)) {
      this.childSpacing = (int) a.getDimension(
          R.styleable.VZBSpacedLinearLayout_vzb_childSpacing,
          (int) getResources().getDimension(
              R.dimen.vzb_overlayContentLayout_childSpacing));
    }
    // Each TypedArray is recycled before the variable is reused for the next
    // obtainStyledAttributes call.
    a.recycle();

    // VZBKeypadRemoteView Style
    a = viewTheme.obtainStyledAttributes(attrs, R.styleable.VZBKeypadRemoteView, defStyle, 0);
    if (a.hasValue(R.styleable.VZBKeypadRemoteView_vzb_keypadButtonDesiredHeight)) {
      this.keypadButtonDesiredHeight = (int) a.getDimension(
          R.styleable.VZBKeypadRemoteView_vzb_keypadButtonDesiredHeight,
          0);
    }

    if (a.hasValue(R.styleable.VZBKeypadRemoteView_vzb_keypadAspectRatio)) {
      this.keypadAspectRatio = a.getFloat(
          R.styleable.VZBKeypadRemoteView_vzb_keypadAspectRatio,
          0);
    }
    a.recycle();
  }

  // ------------------------------------
  // Actions
  // ------------------------------------

  public void sendBackspace() {
    Logger.d(tag, "send key = " + KeyCode.KEY_CODE_BACKSPACE);
    sendKeyCode(KeyCode.KEY_CODE_BACKSPACE);
  }

  public void sendKey(KeyCode keyCode) {
    Logger.d(tag, "send key = " + keyCode);
    sendKeyCode(keyCode);
  }

  private void sendSelectKey() {
    sendKeyCode(KeyCode.KEY_CODE_SELECT);
  }

  private void sendKeyCode(final KeyCode keyCode) {
    // Without a sender the key is only logged; it is not queued or retried.
    if (keycodeSender != null) {
      keycodeSender.send(keyCode, new ICommandCallback() {
        @Override
        public void onSuccess(Object o) {
          // The payload is cast to Boolean, but the log line ignores its value, so every success
          // logs the same message.
          logKeycodeSent((Boolean) o);
        }

        @Override
        public void onFailure(BelsarioError error) {
          // Failures are only logged; the error details are not included.
          Logger.w(tag, "Failed to send keycode = " + keyCode);
        }

        public void logKeycodeSent(Boolean success) {
          Logger.i(tag, "Sent keycode = " + keyCode);
        }
      });
    } else {
      Logger.w(tag, "Sender not provided");
    }
  }

  // ------------------------------------
  // Events
  // ------------------------------------

  public static void onOkClicked(KeypadRemoteView keypadRemoteView) {
    keypadRemoteView.sendSelectKey();
  }

  // ------------------------------------
  // Measuring / Layout / Drawing
  // ------------------------------------

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The parent measures first so actionControlsView has a measured height to start from; the
    // dimensions set here are overridden below.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // If either child is absent, the dimensions from super.onMeasure stand.
    if (numpadView != null && actionControlsView != null) {
      // Get the height of the control buttons; takes into account the min button size
      int actionControlsHeight = actionControlsView.getMeasuredHeight();
      if (actionControlsHeight < okButtonMinHeight) {
        actionControlsHeight = okButtonMinHeight;
      }

      // The keypad content available is the height available - action controls  height - spacing
      int reservedHeight = actionControlsHeight + childSpacing;
      // Example: a 1000 px height spec, an action row measured at 80 px and raised to a 100 px
      // minimum, and 20 px spacing leave 880 px for the keypad.
      int remainingHeight = MeasureSpec.getSize(heightMeasureSpec) - reservedHeight;
      // Continuing, a 150 px desired button height gives a 600 px cap, so contentHeight is 600; an
      // aspect ratio of 0.75 makes contentWidth 450.
      int contentHeight = Math.min(remainingHeight, keypadButtonDesiredHeight * BUTTON_HEIGHT_MULTIPLIER);
      int contentWidth = (int) (keypadAspectRatio * contentHeight);

      // if the content width is larger than the specified width
      int availableWidth = MeasureSpec.getSize(widthMeasureSpec);
      // With only 400 px of width available, the width clamps to 400 and the height becomes 400 /
      // 0.75 = 533, which keeps the ratio.
      if (contentWidth > availableWidth) {
        contentWidth = availableWidth;
        contentHeight = (int) (contentWidth / keypadAspectRatio);
      }

      // Measure the keypad and the action controls at exact sizes
      int numPadSpecWidth = MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY);
      int numPadSpecHeight = MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY);
      // Exact specs make the keypad keep the computed ratio and give the action row the same
      // width.
      numpadView.measure(numPadSpecWidth, numPadSpecHeight);

      int actionsSpecWidth = MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY);
      int actionsSpecHeight = MeasureSpec.makeMeasureSpec(actionControlsHeight, MeasureSpec.EXACTLY);
      actionControlsView.measure(actionsSpecWidth, actionsSpecHeight);

      int totalHeight = contentHeight + childSpacing + actionControlsHeight;
      // The width reported is the full spec size rather than contentWidth; the height is 533 + 20
      // + 100 = 653 in the example.
      setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), totalHeight);
    }
  }


  // ------------------------------------
  // Handle utility methods of number pad
  // ------------------------------------

  private void setupKeypad(View view) {
    Button p1 = view.findViewById(R.id.pinNumOne);
    Button p2 = view.findViewById(R.id.pinNumTwo);
    Button p3 = view.findViewById(R.id.pinNumThree);
    Button p4 = view.findViewById(R.id.pinNumFour);
    Button p5 = view.findViewById(R.id.pinNumFive);
    Button p6 = view.findViewById(R.id.pinNumSix);
    Button p7 = view.findViewById(R.id.pinNumSeven);
    Button p8 = view.findViewById(R.id.pinNumEight);
    Button p9 = view.findViewById(R.id.pinNumNine);
    Button p0 = view.findViewById(R.id.pinNumZero);

    // All ten digit buttons share keypadClickListener, which tells them apart by view id.
    View[] views = {p1, p2, p3, p4, p5, p6, p7, p8, p9, p0};
    for (View v : views) {
      v.setHapticFeedbackEnabled(true);
      v.setOnClickListener(keypadClickListener);
    }

    // Right Pin button container - backspace/clear if any
    BelsarioImageButton pinButtonRight = new BelsarioImageButton(getContext(), null, R.attr.vzb_keypadRemoteView_numPadDeleteButtonStyle);
    // The delete button is created in code rather than in the numpad layout, and this id lets the
    // shared listener map it to backspace.
    pinButtonRight.setId(R.id.vzb_pairingCode_pinCodeRightButton);
    pinButtonRight.setHapticFeedbackEnabled(true);
    pinButtonRight.setOnClickListener(keypadClickListener);

    ViewGroup numPadBottomRightContainer =
        (ViewGroup) view.findViewById(R.id.pinButtonRightContainer);
    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
    // Fills the pinButtonRightContainer slot of the numpad layout completely.
    numPadBottomRightContainer.addView(pinButtonRight, params);
  }

  private final View.OnClickListener keypadClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      final int viewID = v.getId();

      // Haptic feedback fires on every click this listener receives, before the id is checked.
      v.performHapticFeedback(3);

      // Each id maps to exactly one key code; an id that matches no branch sends nothing.
      if (viewID == R.id.pinNumOne) {
        sendKey(KeyCode.KEY_CODE_1);
      } else if (viewID == R.id.pinNumTwo) {
        sendKey(KeyCode.KEY_CODE_2);
      } else if (viewID == R.id.pinNumThree) {
        sendKey(KeyCode.KEY_CODE_3);
      } else if (viewID == R.id.pinNumFour) {
        sendKey(KeyCode.KEY_CODE_4);
      } else if (viewID == R.id.pinNumFive) {
        sendKey(KeyCode.KEY_CODE_5);
      } else if (viewID == R.id.pinNumSix) {
        sendKey(KeyCode.KEY_CODE_6);
      } else if (viewID == R.id.pinNumSeven) {
        sendKey(KeyCode.KEY_CODE_7);
      } else if (viewID == R.id.pinNumEight) {
        sendKey(KeyCode.KEY_CODE_8);
      } else if (viewID == R.id.pinNumNine) {
        sendKey(KeyCode.KEY_CODE_9);
      } else if (viewID == R.id.pinNumZero) {
        sendKey(KeyCode.KEY_CODE_0);
      } else if (viewID == R.id.vzb_pairingCode_pinCodeRightButton) {
        sendBackspace();
      }
    }
  };
}
