/*
 * Moves the header and bottom bars in step with the scroll view's scroll and touch events. While a
 * finger is down, each scroll step moves the header up and the bottom bar down by that step,
 * limited to the header height and the bottom view height. On lift or cancel, both bars snap fully
 * shown or fully hidden, depending on whether the header is more than half visible. At the top
 * both bars are put back in place, and at the end both can be shown again. The listener hears of
 * each move, animation and touch phase. The header height starts at 0, so hiding the header needs
 * setHeaderHeight first.
 */
package net.sytador.common.shopping.main;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import net.sytador.common.shopping.main.nestedscroll.NestedScrollWebView;
import net.sytador.common.views.observablescrollview.ScrollState;

import java.util.ArrayList;
import java.util.List;

/**
 * Hides the header and bottom bars while the web page is scrolled down and shows them again when it
 * is scrolled up. Option views added to a bar move with it.
 */
public class HideShowScrollController {

    /**
     * Length of each show or hide animation, in milliseconds.
     */
    private static final long ANIM_DURATION = 200;

    private final NestedScrollWebView mScrollView;
    private final View mHeaderView;
    private final View mBottomView;
    private final List<View> mHeaderOptionViews = new ArrayList<>();
    private final List<View> mBottomOptionViews = new ArrayList<>();

    private HideShowControlListener mListener;
    private boolean mEnable = true;
    /**
     * Defaults to true, so both bars come back at the end of the page unless it is turned off.
     */
    private boolean mEnableLastShow = true;
    private boolean mWebState;
    private boolean mPassScroll;
    private boolean mDragging;
    private int mHeaderHeight;
    /**
     * Last scroll offset seen, used to turn each absolute offset into a step.
     */
    private int mLastScrollY;
    private float mHeaderTranslation;
    private float mBottomTranslation;
    /**
     * Direction of the current touch. It goes back to STOP after each lift, once the listener has
     * been told.
     */
    private ScrollState mScrollState = ScrollState.STOP;

    @SuppressLint("ClickableViewAccessibility")
    public HideShowScrollController(NestedScrollWebView scrollView, View headerView, View bottomView) {
        mScrollView = scrollView;
        mHeaderView = headerView;
        mBottomView = bottomView;

        // These replace the view's scroll-change and touch listeners, so this controller must be
        // the only code that sets them.
        mScrollView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScroll(scrollY));
        mScrollView.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDragging = true;
                    if (mListener != null) {
                        mListener.onDownMotionEvent();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mDragging = false;
                    onTouchEnd();
                    break;
                default:
                    break;
            }
            // Returning false leaves the event to the view, so it still scrolls.
            return false;
        });
    }

    public void addHeaderOptionView(View view) {
        if (view != null) {
            mHeaderOptionViews.add(view);
        }
    }

    public void addBottomOptionView(View view) {
        if (view != null) {
            mBottomOptionViews.add(view);
        }
    }

    /**
     * With true, both bars are shown again when the page reaches its end.
     */
    public void setEnableLastShow(boolean enable) {
        mEnableLastShow = enable;
    }

    /**
     * True when the scrolled view is a web page, whose end is measured by its content height.
     */
    public void setWebState(boolean webState) {
        mWebState = webState;
    }

    public void setControlListener(HideShowControlListener listener) {
        mListener = listener;
    }

    public void setHeaderHeight(int headerHeight) {
        mHeaderHeight = headerHeight;
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    public boolean getEnable() {
        return mEnable;
    }

    public boolean isEnable() {
        return mEnable;
    }

    /**
     * The next scroll event is caused by a resize of the content, not by the user, and is ignored.
     */
    public void activatePassScroll() {
        mPassScroll = true;
    }

    public boolean isReachedTop() {
        // Less than or equal to zero, so an overscroll above the top also counts as top.
        return mScrollView.getScrollY() <= 0;
    }

    public boolean isReachedBottom() {
        int range = mWebState ? mScrollView.getComputeVerticalScrollRange() : mScrollView.getHeight();
        // For example, with a web page range of 3000, a view height of 800 and scrollY 2199: 2199
        // + 800 = 2999 >= 2999, so the end is reached one pixel early.
        return mScrollView.getScrollY() + mScrollView.getHeight() >= range - 1;
    }

    public boolean isDragging() {
        return mDragging;
    }

    public boolean isHeaderShowing() {
        // Exactly 0 only after a show, a reset at the top or a clamp to 0; a bar partly moved
        // counts as not showing.
        return mHeaderTranslation == 0;
    }

    public boolean isBottomShowing() {
        return mBottomTranslation == 0;
    }

    public void showHeader() {
        animateHeader(true, true);
    }

    public void showBottom() {
        animateBottom(true, true);
    }

    public void hideBottom() {
        animateBottom(false, true);
    }

    public void showHeaderWithoutListener() {
        animateHeader(true, false);
    }

    public void showBottomWithoutListener() {
        animateBottom(true, false);
    }

    private void onScroll(int scrollY) {
        // The step is taken before the skip check, so a skipped resize still updates mLastScrollY
        // and its jump does not carry into the next step.
        int dy = scrollY - mLastScrollY;
        mLastScrollY = scrollY;
        if (mPassScroll) {
            mPassScroll = false;
            return;
        }
        // The listener gets every scroll, even while the controller is disabled.
        boolean atTop = isReachedTop();
        if (mListener != null) {
            mListener.onScrollChanged(scrollY, mDragging, atTop);
        }
        if (!mEnable) {
            return;
        }
        if (dy != 0) {
            // A positive step (moving toward the end) is recorded as UP and a negative one as
            // DOWN; a zero step keeps the last direction.
            mScrollState = dy > 0 ? ScrollState.UP : ScrollState.DOWN;
        }
        if (atTop) {
            translateHeader(0);
            translateBottom(0);
        } else if (mDragging) {
            // With a header height of 120, a translation of -30 and a step of 50, the header goes
            // to -80; a step of 200 stops at -120. The bottom bar mirrors this, from 0 up to its
            // own height.
            translateHeader(clamp(mHeaderTranslation - dy, -mHeaderHeight, 0));
            translateBottom(clamp(mBottomTranslation + dy, 0, mBottomView.getHeight()));
        }
        // Checked on every scroll event, even while dragging, so both bars keep being shown while
        // the page sits at its end.
        if (isReachedBottom()) {
            if (mEnableLastShow) {
                showHeader();
                showBottom();
            }
            if (mListener != null) {
                mListener.onScrollEnded();
            }
        }
    }

    private void onTouchEnd() {
        if (mEnable) {
            // With a header height of 120, the cutoff is -60: -50 shows both bars and -70 hides
            // both. The bottom bar follows the header's choice.
            boolean showHeader = mHeaderTranslation > -mHeaderHeight / 2f;
            animateHeader(showHeader, true);
            animateBottom(showHeader, true);
            if (mListener != null) {
                mListener.onScrollFinished(isReachedBottom() && mEnableLastShow);
            }
        }
        if (mListener != null) {
            // Told even while disabled, with the direction this touch ended on.
            mListener.onUpOrCancelMotionEvent(mScrollState);
        }
        mScrollState = ScrollState.STOP;
    }

    private void translateHeader(float translation) {
        mHeaderTranslation = translation;
        mHeaderView.setTranslationY(translation);
        for (View view : mHeaderOptionViews) {
            view.setTranslationY(translation);
        }
        if (mListener != null) {
            mListener.onTranslateHeader(translation);
        }
    }

    private void translateBottom(float translation) {
        mBottomTranslation = translation;
        mBottomView.setTranslationY(translation);
        for (View view : mBottomOptionViews) {
            view.setTranslationY(translation);
        }
        if (mListener != null) {
            mListener.onTranslateBottom(translation);
        }
    }

    private void animateHeader(boolean show, boolean notify) {
        // The field takes the target value at once, so isHeaderShowing reports the target before
        // the animation ends.
        mHeaderTranslation = show ? 0 : -mHeaderHeight;
        mHeaderView.animate().translationY(mHeaderTranslation).setDuration(ANIM_DURATION).start();
        for (View view : mHeaderOptionViews) {
            view.animate().translationY(mHeaderTranslation).setDuration(ANIM_DURATION).start();
        }
        if (notify && mListener != null) {
            mListener.onAnimHeader(show ? 0 : 1);
        }
    }

    private void animateBottom(boolean show, boolean notify) {
        // The bottom height is read at call time, so a bar not yet laid out hides by 0.
        mBottomTranslation = show ? 0 : mBottomView.getHeight();
        mBottomView.animate().translationY(mBottomTranslation).setDuration(ANIM_DURATION).start();
        for (View view : mBottomOptionViews) {
            view.animate().translationY(mBottomTranslation).setDuration(ANIM_DURATION).start();
        }
        if (notify && mListener != null) {
            mListener.onAnimBottom(show ? 0 : 1);
        }
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
