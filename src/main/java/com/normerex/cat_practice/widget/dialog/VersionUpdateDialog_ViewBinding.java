/*
 * ButterKnife.bind in VersionUpdateDialog's constructor creates this class. It assigns three text
 * views to the dialog's fields and gives the decline button, close icon and confirm button each a
 * listener. Each listener forwards to onViewClicked, which tells the controls apart by view id.
 */
package com.normerex.cat_practice.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normerex.cat_practice.R;

public class VersionUpdateDialog_ViewBinding implements Unbinder {
    @UiThread
    public VersionUpdateDialog_ViewBinding(VersionUpdateDialog target, View source) {
        // Each lookup throws IllegalStateException with the quoted description when its id is
        // missing, so the layout must contain every id used here.
        target.tvVersion = Utils.castView(Utils.findRequiredView(source, R.id.tv_version, "field 'tvVersion'"), R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.tvSubTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_subTitle, "field 'tvSubTitle'"), R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
        target.tvContent = Utils.castView(Utils.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_no, "field 'btnNo' and method 'onViewClicked'");
        target.btnNo = Utils.castView(view, R.id.btn_no, "field 'btnNo'", TextView.class);
        // DebouncingOnClickListener drops clicks until a reset it posts to the main thread runs.
        // The flag is shared by all such listeners, so a fast double tap, or two controls tapped
        // together, is handled only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The confirm button is looked up only to attach its listener; the dialog keeps no field
        // for it.
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // 没有需要释放的绑定
    }
}
