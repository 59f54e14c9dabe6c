package net.sytador.common.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * PagerAdapter over a list; subclasses build the pages. With onePageItemCount > 1 a page holds that
 * many items (the last page holds the remainder).
 */
public abstract class ViewPagerAdapter<T> extends PagerAdapter {
    private final Context context;
    private final List<T> items;
    private final int onePageItemCount;

    public ViewPagerAdapter(Context context, List<T> items) {
        this(context, items, 1);
    }

    public ViewPagerAdapter(Context context, List<T> items, int onePageItemCount) {
        this.context = context;
        this.items = items;
        this.onePageItemCount = Math.max(1, onePageItemCount);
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

    public int getOrgCount() {
        return items == null ? 0 : items.size();
    }

    public int getOnePageItemCount() {
        return onePageItemCount;
    }

    /** List position of the first item on the given page. */
    public int getFirstItemPosition(int page) {
        return page * onePageItemCount;
    }

    @Override
    public int getCount() {
        return (getOrgCount() + onePageItemCount - 1) / onePageItemCount;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
