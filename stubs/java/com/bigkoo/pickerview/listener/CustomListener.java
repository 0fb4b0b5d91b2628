package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Stand-in for the PickerView library's custom-layout hook (no registry serves it): binds the
 * buttons of a picker's own layout.
 */
public interface CustomListener {
    void customLayout(View view);
}
