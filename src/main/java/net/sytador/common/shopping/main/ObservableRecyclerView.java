/*
 * Keeps its own vertical offset by adding up each dy that RecyclerView passes to onScrolled. Each
 * change goes to the callbacks, with whether it is the first change since the last touch-down and
 * whether a finger is still down. On up or cancel, the callbacks get the direction of the last
 * scroll. During a move, the interception group is asked not to take the touch.
 */
package net.sytador.common.shopping.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.views.observablescrollview.ScrollState;

/**
 * RecyclerView that reports its vertical scroll position and the direction of the last drag.
 */
public class ObservableRecyclerView extends RecyclerView implements Scrollable {
    private ObservableScrollViewCallbacks mCallbacks;
    private ViewGroup mTouchInterceptionViewGroup;
    /**
     * Sum of every dy seen so far. It starts at 0, so it measures the distance from where the list
     * stood when this view was made.
     */
    private int mScrollY;
    private int mPrevScrollY;
    /**
     * Set on touch-down and cleared after the next onScrollChanged, so only the first report after
     * a touch carries true.
     */
    private boolean mFirstScroll;
    private boolean mDragging;
    /**
     * UP when the offset grew since the last step (for example 0 to 40) and DOWN when it shrank. A
     * dy of 0 leaves it unchanged, and each touch-down resets it to STOP.
     */
    private ScrollState mScrollState = ScrollState.STOP;

    public ObservableRecyclerView(Context context) {
        super(context);
    }

    public ObservableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setScrollViewCallbacks(ObservableScrollViewCallbacks listener) {
        mCallbacks = listener;
    }

    /**
     * While a vertical drag is on, this group (the drawer) is kept from taking the touch.
     */
    @Override
    public void setTouchInterceptionViewGroup(ViewGroup viewGroup) {
        mTouchInterceptionViewGroup = viewGroup;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        mScrollY += dy;
        if (mCallbacks != null) {
            if (mPrevScrollY < mScrollY) {
                mScrollState = ScrollState.UP;
            } else if (mScrollY < mPrevScrollY) {
                mScrollState = ScrollState.DOWN;
            }
            mCallbacks.onScrollChanged(mScrollY, mFirstScroll, mDragging);
            mFirstScroll = false;
        }
        // Updated even without callbacks, so the next direction check compares against the latest
        // offset.
        mPrevScrollY = mScrollY;
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mFirstScroll = mDragging = true;
                mScrollState = ScrollState.STOP;
                if (mCallbacks != null) mCallbacks.onDownMotionEvent();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTouchInterceptionViewGroup != null) {
                    // Asked again on every move because a ViewGroup clears this request when a new
                    // gesture starts.
                    mTouchInterceptionViewGroup.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mCallbacks != null) mCallbacks.onUpOrCancelMotionEvent(mScrollState);
                break;
        }
        // The events are only observed here; RecyclerView still handles each of them.
        return super.onTouchEvent(ev);
    }
}
