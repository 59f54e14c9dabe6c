package net.sytador.common.views;

import android.content.Context;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * PagerAdapter over a list; subclasses build the pages.
 */
public abstract class ViewPagerAdapter<T> extends PagerAdapter {
    private final Context context;
    private final List<T> items;

    public ViewPagerAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Null when the position is outside the list.
     */
    public T getItem(int position) {
        return items != null && position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }
}
