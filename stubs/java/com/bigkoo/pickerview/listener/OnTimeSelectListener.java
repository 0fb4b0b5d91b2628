package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Stand-in for the PickerView library's result callback (no registry serves it): the date chosen.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View view);
}
