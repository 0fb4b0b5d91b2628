/*
 * Binds the activity's views by id. Each lookup finds the required view in source, casts it to the
 * field's type and stores it on the target. The back button, the status text and the restart
 * button get click listeners that call target.onClick. A missing view or one of the wrong type
 * fails during construction, with the field named in the message. unbind does nothing, so the
 * target keeps its view references.
 */
package com.normerex.cat_practice.module.piano;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.normerex.cat_practice.R;
import com.normerex.cat_practice.widget.keyBoard.PianoKeyBoard;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PianoDetectionActivity_ViewBinding implements Unbinder {
    @UiThread
    public PianoDetectionActivity_ViewBinding(PianoDetectionActivity target, View source) {
        // The same View is used for both the field and the listener, so the click handler sits on
        // exactly the instance stored in ivBack.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // DebouncingOnClickListener ignores clicks that arrive before an earlier click has been
        // handled, so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivIndicate = Utils.castView(Utils.findRequiredView(source, R.id.iv_indicate, "field 'ivIndicate'"), R.id.iv_indicate, "field 'ivIndicate'", ImageView.class);
        // tv_det forwards its clicks too, although onClick does nothing for it beyond stopping the
        // tip.
        view = Utils.findRequiredView(source, R.id.tv_det, "field 'tvDet' and method 'onClick'");
        target.tvDet = Utils.castView(view, R.id.tv_det, "field 'tvDet'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.bar2 = Utils.findRequiredView(source, R.id.bar_2, "field 'bar2'");
        target.bar3 = Utils.findRequiredView(source, R.id.bar_3, "field 'bar3'");
        target.guide2 = Utils.findRequiredView(source, R.id.guide_2, "field 'guide2'");
        target.guide3 = Utils.findRequiredView(source, R.id.guide_3, "field 'guide3'");
        target.guide5 = Utils.findRequiredView(source, R.id.guide_5, "field 'guide5'");
        target.guide6 = Utils.findRequiredView(source, R.id.guide_6, "field 'guide6'");
        target.keyboardAreaBg = Utils.castView(Utils.findRequiredView(source, R.id.keyboard_area_bg, "field 'keyboardAreaBg'"), R.id.keyboard_area_bg, "field 'keyboardAreaBg'", FrameLayout.class);
        target.keyboardArea = Utils.castView(Utils.findRequiredView(source, R.id.keyboard_area, "field 'keyboardArea'"), R.id.keyboard_area, "field 'keyboardArea'", PianoKeyBoard.class);
        target.keyboard = Utils.castView(Utils.findRequiredView(source, R.id.keyboard, "field 'keyboard'"), R.id.keyboard, "field 'keyboard'", PianoKeyBoard.class);
        // tv_restart is bound only for its click, with no field, because onClick recognises it by
        // id alone.
        Utils.findRequiredView(source, R.id.tv_restart, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
