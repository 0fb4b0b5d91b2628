/*
 * Connects CountryCodeActivity's close view to onViewClicked through a DebouncingOnClickListener.
 * findRequiredView fails with the given description if the layout lacks that id, and no fields are
 * bound, so unbind has nothing to release.
 */
package com.normerex.cat_practice.module.login;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.normerex.cat_practice.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CountryCodeActivity_ViewBinding implements Unbinder {

    /**
     * @param target 要绑定的 Activity
     * @param source 用于查找控件的根视图
     */
    @UiThread
    public CountryCodeActivity_ViewBinding(final CountryCodeActivity target, View source) {

        View view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    public void unbind() {

    }
}
