package com.caltezo.rementingshudaquan.adapter;

/**
 * Told when a list row is tapped, with the row's item.
 */
public interface RvItemClickInterface<T> {
    void onItemClick(T item);
}
