package net.sytador.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * View that plays a short popup animation (an item flying to the cart) and reports its start and
 * end.
 */
public class AnimationPopupView extends FrameLayout {

    public interface PopupAnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }

    protected PopupAnimationListener mPopupListener;

    public AnimationPopupView(Context context) {
        super(context);
    }

    public AnimationPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPopupListener(PopupAnimationListener listener) {
        mPopupListener = listener;
    }
}
