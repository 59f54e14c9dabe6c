/*
 * Recycler view that multiplies the horizontal fling velocity by a settable factor before the
 * normal fling runs; the vertical velocity passes through unchanged.
 */
package net.sytador.common.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Recycler view whose horizontal fling speed can be scaled (1.0 = normal).
 */
public class FlingRecyclerView extends RecyclerView {

    private float flingSpeedX = 1f;

    public FlingRecyclerView(Context context) {
        super(context);
    }

    public FlingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFlingSpeedX(float speed) {
        flingSpeedX = speed;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // The cast truncates toward zero, so velocityX 1500 with factor 0.5 flings at 750.
        return super.fling((int) (velocityX * flingSpeedX), velocityY);
    }
}
