/*
 * Presents a row of controls. The outer presenter binds a BoundData, whose adapter supplies the
 * items, and whose own presenter, or else the adapter's, makes and binds one view holder per item
 * inside a ControlBar. The holder observes the bound adapter and rebuilds its controls on every
 * change, reusing views by position. Focus and clicks flow back from child views, through
 * ControlBar and the per-control click handlers, to the holder. The holder maps the view to its
 * adapter index and calls the presenter's listeners, which are read at event time, so setting one
 * also affects existing holders.
 */
package com.valroto.android.video.playback.player.ext.tv;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;

import com.valroto.android.video.player.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Fox copy of leanback's package-private ControlBarPresenter: shows the actions of a bound
 * {@link FoxPlaybackControlsPresenter.BoundData} as buttons (one view per action, made by the data's
 * presenter) in the {@link ControlBar} with id control_bar of the layout given to it, keeps them in
 * step with the adapter, and reports the focused control and clicked control to its listeners.
 */
public class FoxControlBarPresenter extends Presenter {

    /**
     * Called when a control gains focus, including when focus enters the bar as a whole.
     */
    public interface OnControlSelectedListener {
        void onControlSelected(Presenter.ViewHolder controlViewHolder, Object item,
                FoxPlaybackControlsPresenter.BoundData data);
    }

    /**
     * Called on a click, with the item currently at the clicked control's position.
     */
    public interface OnControlClickedListener {
        void onControlClicked(Presenter.ViewHolder controlViewHolder, Object item,
                FoxPlaybackControlsPresenter.BoundData data);
    }

    /** The bar: a horizontal LinearLayout whose focus, asked for as a whole, goes to its middle (or first) control. */
    public static class ControlBar extends LinearLayout {
        /**
         * Set by the ViewHolder constructor. While it is null, focus changes are not reported.
         */
        ViewHolder holder;
        boolean defaultFocusToMiddle = true;

        public ControlBar(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
            int count = getChildCount();
            // Example: with 5 controls the middle is index 2, and with 4 it is also index 2, the
            // later of the two middles. If that child refuses focus, the framework's own search of
            // the children runs.
            if (count > 0 && getChildAt(defaultFocusToMiddle ? count / 2 : 0).requestFocus(direction, previouslyFocusedRect)) {
                return true;
            }
            return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
        }

        @Override
        public void requestChildFocus(View child, View focused) {
            // Runs on each focus change within the bar, and this is what drives the selection
            // listener.
            super.requestChildFocus(child, focused);
            if (holder != null) {
                holder.onControlFocused(child);
            }
        }
    }

    /**
     * An inner class, so it reads the listeners from its owning presenter.
     */
    public class ViewHolder extends Presenter.ViewHolder {
        final ControlBar mControlBar;
        final List<Presenter.ViewHolder> controls = new ArrayList<>();
        /**
         * data and adapter are set together in onBindViewHolder and cleared in onUnbindViewHolder.
         * While adapter is non-null, data is too, which showControls relies on.
         */
        FoxPlaybackControlsPresenter.BoundData data;
        ObjectAdapter adapter;
        /**
         * Any change the adapter reports leads to a full showControls pass.
         */
        final ObjectAdapter.DataObserver observer = new ObjectAdapter.DataObserver() {
            @Override
            public void onChanged() {
                showControls();
            }
        };

        ViewHolder(View rootView) {
            super(rootView);
            mControlBar = rootView.findViewById(R.id.control_bar);
            if (mControlBar == null) {
                throw new IllegalStateException("Couldn't find control_bar");
            }
            mControlBar.holder = this;
            // The setting is copied once, here, so setDefaultFocusToMiddle affects only holders
            // created after the call.
            mControlBar.defaultFocusToMiddle = defaultFocusToMiddle;
        }

        /** One control per action: views are reused by position, extra ones removed. */
        void showControls() {
            // With no adapter the count is 0 and every control view is removed. Example: with 5
            // controls and an adapter now of size 3, the last two views are removed and the first
            // three are rebound.
            int count = adapter == null ? 0 : adapter.size();
            while (controls.size() > count) {
                mControlBar.removeView(controls.remove(controls.size() - 1).view);
            }
            for (int i = 0; i < count; i++) {
                Object item = adapter.get(i);
                // The data's presenter, when set, overrides the adapter's per-item presenter.
                Presenter presenter = data.presenter != null ? data.presenter : adapter.getPresenter(item);
                Presenter.ViewHolder control;
                if (i < controls.size()) {
                    control = controls.get(i);
                } else {
                    control = presenter.onCreateViewHolder(mControlBar);
                    controls.add(control);
                    mControlBar.addView(control.view);
                    final Presenter.ViewHolder clicked = control;
                    // The index is looked up at click time, so a click reports the item now at
                    // that position. Clicks after unbind, or beyond the adapter's size, are
                    // dropped.
                    presenter.setOnClickListener(control, v -> {
                        int index = controls.indexOf(clicked);
                        if (onControlClickedListener != null && adapter != null && index >= 0 && index < adapter.size()) {
                            onControlClickedListener.onControlClicked(clicked, adapter.get(index), data);
                        }
                    });
                }
                // Reused controls are rebound to the current item on every pass.
                presenter.onBindViewHolder(control, item);
            }
        }

        void onControlFocused(View child) {
            if (onControlSelectedListener == null || adapter == null) {
                return;
            }
            // The loop is bounded by both sizes, because the adapter may have shrunk before
            // showControls trims the views.
            for (int i = 0; i < controls.size() && i < adapter.size(); i++) {
                if (controls.get(i).view == child) {
                    onControlSelectedListener.onControlSelected(controls.get(i), adapter.get(i), data);
                    return;
                }
            }
        }
    }

    private final int layoutResourceId;
    OnControlSelectedListener onControlSelectedListener;
    OnControlClickedListener onControlClickedListener;
    boolean defaultFocusToMiddle = true;

    public FoxControlBarPresenter(int layoutResourceId) {
        this.layoutResourceId = layoutResourceId;
    }

    public void setOnControlSelectedListener(OnControlSelectedListener listener) {
        onControlSelectedListener = listener;
    }

    public void setOnControlClickedListener(OnControlClickedListener listener) {
        onControlClickedListener = listener;
    }

    /** True: focus entering the bar goes to its middle control; false: to the first. */
    public void setDefaultFocusToMiddle(boolean defaultFocusToMiddle) {
        this.defaultFocusToMiddle = defaultFocusToMiddle;
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The layout must contain a ControlBar with id control_bar, or the holder constructor
        // throws.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResourceId, parent, false));
    }

    /** item is a {@link FoxPlaybackControlsPresenter.BoundData}; the holder follows its adapter's changes. */
    @Override
    public void onBindViewHolder(Presenter.ViewHolder holder, Object item) {
        // item must be a BoundData; anything else fails the cast.
        ViewHolder vh = (ViewHolder) holder;
        FoxPlaybackControlsPresenter.BoundData data = (FoxPlaybackControlsPresenter.BoundData) item;
        // The observer is moved only when the adapter changes, so rebinding the same adapter does
        // not register it twice.
        if (vh.adapter != data.adapter) {
            if (vh.adapter != null) {
                vh.adapter.unregisterObserver(vh.observer);
            }
            vh.adapter = data.adapter;
            if (vh.adapter != null) {
                vh.adapter.registerObserver(vh.observer);
            }
        }
        // data is set before showControls, which reads data.presenter and passes data to the
        // listeners.
        vh.data = data;
        vh.showControls();
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder holder) {
        ViewHolder vh = (ViewHolder) holder;
        // Unregistering stops adapter changes from rebuilding an unbound holder. The control views
        // stay in the bar and are reused by the next bind.
        if (vh.adapter != null) {
            vh.adapter.unregisterObserver(vh.observer);
            vh.adapter = null;
        }
        vh.data = null;
    }
}
