/*
 * Static pass-throughs to the layout-direction-aware methods of android.view.Gravity. Each method
 * forwards its arguments unchanged; the apply variants write the placed rectangle into outRect,
 * and applyDisplay adjusts inoutObj in place, so callers must supply those Rect objects.
 */
package com.caldefen.android.support.view;

import android.graphics.Rect;
import android.view.Gravity;

public class GravityCompatJellybeanMr1 {
    public static int getAbsoluteGravity(int gravity, int layoutDirection) {
        return Gravity.getAbsoluteGravity(gravity, layoutDirection);
    }

    public static void apply(int gravity, int w, int h, Rect container, Rect outRect, int layoutDirection) {
        Gravity.apply(gravity, w, h, container, outRect, layoutDirection);
    }

    public static void apply(int gravity, int w, int h, Rect container, int xAdj, int yAdj, Rect outRect, int layoutDirection) {
        Gravity.apply(gravity, w, h, container, xAdj, yAdj, outRect, layoutDirection);
    }

    public static void applyDisplay(int gravity, Rect display, Rect inoutObj, int layoutDirection) {
        Gravity.applyDisplay(gravity, display, inoutObj, layoutDirection);
    }
}
