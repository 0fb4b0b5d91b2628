package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Stand-in for the PickerView library's settings (no registry serves it): what a
 * {@link com.bigkoo.pickerview.view.TimePickerView} shows and where its answer goes.
 */
public class PickerOptions {
    public static final int TYPE_PICKER_TIME = 2;

    public final int pickerType;
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public CustomListener customListener;
    /** Which of year, month, day, hours, minutes and seconds are shown. */
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public String labelYear, labelMonth, labelDay, labelHours, labelMinutes, labelSeconds;
    /** A layout of the app's own that holds the wheels (ids year, month, day, hour, min, second); 0 for none. */
    public int layoutRes;
    /** Where the picker is shown; the activity's content view unless set. */
    public ViewGroup decorView;
    /** Sp. */
    public int textSizeContent = 18;
    public int textColorOut = Color.GRAY;
    public int textColorCenter = Color.BLACK;
    public int dividerColor = Color.LTGRAY;
    /** The shade behind the picker. */
    public int outSideColor = 0x99000000;
    public float lineSpacingMultiplier = 2.0f;
    /** A tap on the shade closes the picker. */
    public boolean outSideCancelable = true;
    public int itemsVisibleCount = 5;

    public PickerOptions(int pickerType) {
        this.pickerType = pickerType;
    }
}
