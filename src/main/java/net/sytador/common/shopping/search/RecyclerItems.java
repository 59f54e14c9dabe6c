/*
 * Immutable row record for list adapters. The static create overloads fix the view type and data
 * once, and the getters hand them back.
 */
package net.sytador.common.shopping.search;

/**
 * One row of a list adapter: its view type and up to two data items.
 */
public class RecyclerItems<T> {
    private final int itemViewType;
    private final T item;
    /**
     * Untyped second slot; a reader casts it to whatever the row's creator stored.
     */
    private final Object item2;

    private RecyclerItems(int itemViewType, T item, Object item2) {
        this.itemViewType = itemViewType;
        this.item = item;
        this.item2 = item2;
    }

    /**
     * A row without data.
     */
    public static RecyclerItems<Object> create(int itemViewType) {
        // A row made without data returns null from both getters.
        return new RecyclerItems<>(itemViewType, null, null);
    }

    public static <T> RecyclerItems<T> create(int itemViewType, T item) {
        return new RecyclerItems<>(itemViewType, item, null);
    }

    public static <T> RecyclerItems<T> create(int itemViewType, T item, Object item2) {
        return new RecyclerItems<>(itemViewType, item, item2);
    }

    public int getItemViewType() {
        return itemViewType;
    }

    public T getItem() {
        return item;
    }

    public Object getItem2() {
        return item2;
    }
}
