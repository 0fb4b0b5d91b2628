/*
 * Connects PianoCalibrationActivity's view fields to the inflated layout. Each lookup throws if
 * the id is missing or the view has the wrong type. The back and skip views get debounced click
 * listeners that forward to the activity's onClick. unbind clears nothing, so fields and listeners
 * stay attached after it is called.
 */
package com.normerex.cat_practice.module.centralc;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.normerex.cat_practice.widget.VerticalProgress;
import com.normerex.cat_practice.widget.keyBoard.PianoKeyBoard;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PianoCalibrationActivity_ViewBinding implements Unbinder {
    @UiThread
    public PianoCalibrationActivity_ViewBinding(PianoCalibrationActivity target, View source) {
        target.verticalProgress = Utils.findRequiredViewAsType(Utils.findRequiredView(source, 2131297259, "field 'verticalProgress'"), 2131297259, "field 'verticalProgress'", VerticalProgress.class);
        target.keyboard = Utils.findRequiredViewAsType(Utils.findRequiredView(source, 2131296695, "field 'keyboard'"), 2131296695, "field 'keyboard'", PianoKeyBoard.class);
        View view;
        // The description names both the field and onClick, so a failed lookup message points at
        // both uses of this view.
        view = Utils.findRequiredView(source, 2131296656, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.findRequiredViewAsType(view, 2131296656, "field 'ivBack'", ImageView.class);
        // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
        // handled, so a quick double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, 2131297214, "field 'ivSkip' and method 'onClick'");
        target.ivSkip = Utils.findRequiredViewAsType(view, 2131297214, "field 'ivSkip'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.layoutTip = Utils.findRequiredViewAsType(Utils.findRequiredView(source, 2131296754, "field 'layoutTip'"), 2131296754, "field 'layoutTip'", ConstraintLayout.class);
        target.tvCoin = Utils.findRequiredViewAsType(Utils.findRequiredView(source, 2131297141, "field 'tvCoin'"), 2131297141, "field 'tvCoin'", TextView.class);
    }

    @Override
    public void unbind() {
        // 没有需要释放的绑定
    }
}
