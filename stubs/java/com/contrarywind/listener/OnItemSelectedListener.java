package com.contrarywind.listener;

/**
 * Stand-in for the WheelView library's selection callback (no registry serves it): the item the
 * wheel came to rest on.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
