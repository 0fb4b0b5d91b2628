package com.contrarywind.adapter;

/**
 * Stand-in for the WheelView library's item source (no registry serves it).
 */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
