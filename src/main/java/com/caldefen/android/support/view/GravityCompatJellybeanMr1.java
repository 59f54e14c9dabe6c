package com.caldefen.android.support.view;

import android.graphics.Rect;
import android.view.Gravity;

public class GravityCompatJellybeanMr1 {
    public static int getAbsoluteGravity(int paramInt1, int paramInt2) {
        return Gravity.getAbsoluteGravity(paramInt1, paramInt2);
    }

    public static void apply(int paramInt1, int paramInt2, int paramInt3, Rect paramRect1, Rect paramRect2, int paramInt4) {
        Gravity.apply(paramInt1, paramInt2, paramInt3, paramRect1, paramRect2, paramInt4);
    }

    public static void apply(int paramInt1, int paramInt2, int paramInt3, Rect paramRect1, int paramInt4, int paramInt5, Rect paramRect2, int paramInt6) {
        Gravity.apply(paramInt1, paramInt2, paramInt3, paramRect1, paramInt4, paramInt5, paramRect2, paramInt6);
    }

    public static void applyDisplay(int paramInt1, Rect paramRect1, Rect paramRect2, int paramInt2) {
        Gravity.applyDisplay(paramInt1, paramRect1, paramRect2, paramInt2);
    }
}
