/*
 * Shows a badge in one of two modes. It works as an ordinary text view in a layout, or the target
 * constructor moves it into a new FrameLayout together with a target view. Position and margins
 * live in fields and are pushed into the badge's FrameLayout params, so they only take effect once
 * the badge sits in a frame. Each setter re-applies them.
 */
package net.sytador.common.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Count badge. Placed in a layout it is a plain text view; built for a target view it wraps the
 * target in a frame and floats over the target's corner, hidden until show() is called.
 */
public class BadgeView extends AppCompatTextView {

    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_CENTER = 5;

    private static final int DEFAULT_CORNER_DIP = 8;
    private static final long SHOW_FADE_MS = 200;

    private int badgePosition = POSITION_TOP_RIGHT;
    private int badgeMarginH;
    private int badgeMarginV;

    public BadgeView(Context context) {
        super(context);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BadgeView(Context context, View target) {
        super(context);
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
        // A target that is not yet inside a ViewGroup cannot be wrapped, so the badge is then left
        // unattached.
        if (target != null && target.getParent() instanceof ViewGroup) {
            applyTo(target);
        }
    }

    private void applyTo(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        // The index and layout params are read before removal, so the container takes the target's
        // exact slot and size in the parent.
        int index = parent.indexOfChild(target);
        parent.removeView(target);

        FrameLayout container = new FrameLayout(getContext());
        parent.addView(container, index, lp);
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The badge is added after the target, so it is drawn above it.
        container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        applyLayoutParams();
    }

    private void applyLayoutParams() {
        // Before the badge has layout params, or when its parent is not a FrameLayout, the values
        // are only stored. They apply on a later call once it is in a frame.
        if (!(getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            return;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        // Any unknown position value falls back to the top right.
        switch (badgePosition) {
            case POSITION_TOP_LEFT:
                lp.gravity = Gravity.START | Gravity.TOP;
                break;
            case POSITION_BOTTOM_LEFT:
                lp.gravity = Gravity.START | Gravity.BOTTOM;
                break;
            case POSITION_BOTTOM_RIGHT:
                lp.gravity = Gravity.END | Gravity.BOTTOM;
                break;
            case POSITION_CENTER:
                lp.gravity = Gravity.CENTER;
                break;
            case POSITION_TOP_RIGHT:
            default:
                lp.gravity = Gravity.END | Gravity.TOP;
                break;
        }
        // Margins are in pixels and mirrored on both sides, so only the sides named by the gravity
        // matter. For example, top right with (4, 2) puts the badge 4px in from the right and 2px
        // down.
        lp.setMargins(badgeMarginH, badgeMarginV, badgeMarginH, badgeMarginV);
        setLayoutParams(lp);
    }

    public int getBadgePosition() {
        return badgePosition;
    }

    public void setBadgePosition(int position) {
        badgePosition = position;
        applyLayoutParams();
    }

    public void setBadgeMargin(int horizontal, int vertical) {
        badgeMarginH = horizontal;
        badgeMarginV = vertical;
        applyLayoutParams();
    }

    public void setBadgeBackgroundColor(int color) {
        // Each call builds a new rounded drawable, which replaces any earlier background.
        GradientDrawable background = new GradientDrawable();
        // Converts 8 dip to pixels; at a density of 2.0 this gives 16px.
        background.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_CORNER_DIP,
                getResources().getDisplayMetrics()));
        background.setColor(color);
        setBackground(background);
    }

    public void show(boolean animate) {
        if (animate) {
            AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(SHOW_FADE_MS);
            startAnimation(fadeIn);
        }
        // The view becomes visible whether or not animate is set; the fade only changes how it
        // appears.
        setVisibility(VISIBLE);
    }

    public void hide() {
        // GONE rather than INVISIBLE, so in a plain layout the badge takes no space.
        setVisibility(GONE);
    }
}
