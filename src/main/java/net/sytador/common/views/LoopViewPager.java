/*
 * ViewPager subclass with only the two standard constructors, both passing straight to the parent,
 * so paging behaves as in ViewPager.
 */
package net.sytador.common.views;

import android.content.Context;
import android.util.AttributeSet;
import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the home banners.
 */
public class LoopViewPager extends ViewPager {

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
