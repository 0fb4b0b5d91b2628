/*
 * Builds the picker out of plain views: a clickable shade, added to options.decorView on show,
 * holds a white sheet at its bottom. The sheet carries the options' layout; when that layout lacks
 * a WheelView under any of the ids year, month, day, hour, min or second, a row of six new wheels
 * goes below it. The wheels get their adapters before setTime turns them, since setCurrentItem
 * clamps to the adapter's count. A turn of the year or month wheel reruns adjustDays.
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.text.ParseException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import datepicker.WheelDatePicker;

/**
 * Stand-in for the PickerView library's time picker (no registry serves it): a sheet of wheels
 * (the project's WheelDatePicker holds them) over a shade at the bottom of the screen; it shows a
 * date and hands the chosen one to the options' listener.
 */
public class TimePickerView implements View.OnClickListener {
    private static final List<String> BIG_MONTHS = Arrays.asList("1", "3", "5", "7", "8", "10", "12");
    private static final List<String> SMALL_MONTHS = Arrays.asList("4", "6", "9", "11");

    public final PickerOptions options;
    /** The shade that fills the screen while the picker shows. */
    public final ViewGroup rootView;
    /** The sheet at the bottom that holds the wheels. */
    public final ViewGroup contentContainer;
    public final WheelDatePicker wheelDatePicker;
    public Animation inAnim;
    public Animation outAnim;
    public boolean isShowing;

    public TimePickerView(PickerOptions options) {
        this.options = options;
        Activity activity = (Activity) options.context;
        if (options.decorView == null) {
            options.decorView = activity.findViewById(android.R.id.content);
        }
        FrameLayout root = new FrameLayout(activity);
        root.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        root.setBackgroundColor(options.outSideColor);
        root.setClickable(true);
        root.setFocusable(true);
        root.setOnClickListener(this);
        rootView = root;
        FrameLayout sheet = new FrameLayout(activity);
        sheet.setBackgroundColor(Color.WHITE);
        sheet.setClickable(true);
        root.addView(sheet, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        contentContainer = sheet;

        // With layoutRes 0 nothing is inflated, so the sheet holds only the wheels, with no title,
        // confirm or cancel button, unlike the library, whose default layout brings them.
        View content = options.layoutRes != 0
                ? LayoutInflater.from(activity).inflate(options.layoutRes, sheet, false) : null;
        WheelView[] wheels = new WheelView[6];
        String[] ids = {"year", "month", "day", "hour", "min", "second"};
        for (int i = 0; i < ids.length && content != null; i++) {
            int id = activity.getResources().getIdentifier(ids[i], "id", activity.getPackageName());
            View found = id == 0 ? null : content.findViewById(id);
            wheels[i] = found instanceof WheelView ? (WheelView) found : null;
        }
        LinearLayout row = null;
        if (content == null || Arrays.asList(wheels).contains(null)) {
            // the layout lacks the wheels: they stand in a row of their own, above it
            row = new LinearLayout(activity);
            for (int i = 0; i < wheels.length; i++) {
                wheels[i] = new WheelView(activity);
                row.addView(wheels[i], new LinearLayout.LayoutParams(0, -2, 1));
            }
        }
        if (content != null && row != null) {
            LinearLayout column = new LinearLayout(activity);
            column.setOrientation(LinearLayout.VERTICAL);
            column.addView(content);
            column.addView(row);
            sheet.addView(column);
        } else {
            sheet.addView(content != null ? content : row);
        }

        String[] labels = {options.labelYear, options.labelMonth, options.labelDay,
                options.labelHours, options.labelMinutes, options.labelSeconds};
        for (int i = 0; i < wheels.length; i++) {
            WheelView wheel = wheels[i];
            wheel.setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            wheel.setLabel(labels[i]);
            wheel.setTextColorOut(options.textColorOut);
            wheel.setTextColorCenter(options.textColorCenter);
            wheel.setDividerColor(options.dividerColor);
            wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
            wheel.setItemsVisibleCount(options.itemsVisibleCount);
        }
        wheelDatePicker = new WheelDatePicker(content != null ? content : row, options.type,
                options.textColorCenter, options.textSizeContent);
        WheelDatePicker picker = wheelDatePicker;
        picker.yearWheel = wheels[0];
        picker.monthWheel = wheels[1];
        picker.dayWheel = wheels[2];
        picker.hourWheel = wheels[3];
        picker.minuteWheel = wheels[4];
        picker.secondWheel = wheels[5];
        // Only the years of startDate and endDate bound the wheels; months and days keep their
        // full ranges even in those years, unlike the library, which narrows them too.
        picker.startYear = options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
        picker.endYear = options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100;
        picker.yearWheel.setAdapter(new NumericWheelAdapter(picker.startYear, picker.endYear));
        picker.monthWheel.setAdapter(new NumericWheelAdapter(1, 12));
        picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
        picker.hourWheel.setAdapter(new NumericWheelAdapter(0, 23));
        picker.minuteWheel.setAdapter(new NumericWheelAdapter(0, 59));
        picker.secondWheel.setAdapter(new NumericWheelAdapter(0, 59));
        picker.applyTextSize();
        // a new year or month resizes the day wheel
        picker.changeListener = this::adjustDays;
        picker.setChangeListener(picker.yearWheel);
        picker.setChangeListener(picker.monthWheel);
        setTime();
        if (options.customListener != null && content != null) {
            options.customListener.customLayout(content);
        }
    }

    /** Turns the wheels to the options' date (today when none). */
    public void setTime() {
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        WheelDatePicker picker = wheelDatePicker;
        picker.yearWheel.setCurrentItem(date.get(Calendar.YEAR) - picker.startYear);
        picker.monthWheel.setCurrentItem(date.get(Calendar.MONTH));
        adjustDays();
        picker.dayWheel.setCurrentItem(date.get(Calendar.DAY_OF_MONTH) - 1);
        picker.hourWheel.setCurrentItem(date.get(Calendar.HOUR_OF_DAY));
        picker.minuteWheel.setCurrentItem(date.get(Calendar.MINUTE));
        picker.secondWheel.setCurrentItem(date.get(Calendar.SECOND));
    }

    private void adjustDays() {
        WheelDatePicker picker = wheelDatePicker;
        WheelDatePicker.adjustDays(picker, picker.yearWheel.getCurrentItem() + picker.startYear,
                picker.monthWheel.getCurrentItem() + 1, 1, 31, BIG_MONTHS, SMALL_MONTHS);
    }

    /** Makes the sheet's slide in and out. */
    public void initAnim() {
        if (inAnim == null) {
            inAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            inAnim.setDuration(250);
            outAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
            outAnim.setDuration(250);
        }
    }

    public boolean isShowing() {
        return isShowing || rootView.getParent() != null;
    }

    public void show() {
        initAnim();
        if (!isShowing()) {
            isShowing = true;
            options.decorView.addView(rootView);
            contentContainer.startAnimation(inAnim);
            rootView.requestFocus();
        }
    }

    public void dismiss() {
        if (isShowing()) {
            // The shade goes at once and outAnim never plays, unlike the library, which runs the
            // out animation before removing the view.
            options.decorView.removeView(rootView);
            isShowing = false;
        }
    }

    /** Hands the chosen date to the listener; for the confirm button of a custom layout. */
    public void confirm() {
        if (options.timeSelectListener != null) {
            try {
                Date date = WheelDatePicker.dateFormat.parse(wheelDatePicker.formatDate());
                options.timeSelectListener.onTimeSelect(date, contentContainer);
            } catch (ParseException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == rootView && options.outSideCancelable) {
            dismiss();
        }
    }
}
