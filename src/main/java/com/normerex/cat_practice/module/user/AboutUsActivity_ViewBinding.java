/*
 * Connects AboutUsActivity to its layout. The constructor looks up tv_version into the tvVersion
 * field and attaches a click listener to four views, each forwarding to onViewClicked, which
 * switches on the view id. findRequiredView throws when an id is absent, putting the quoted field
 * or method text in its message.
 */
package com.normerex.cat_practice.module.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normerex.cat_practice.R;

public class AboutUsActivity_ViewBinding implements Unbinder {
    @UiThread
    public AboutUsActivity_ViewBinding(final AboutUsActivity target, View source) {
        target.tvVersion = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.tv_version, "field 'tvVersion'"), R.id.tv_version, "field 'tvVersion'", TextView.class);
        // DebouncingOnClickListener ignores a click that arrives before the previous click's
        // re-enable has run on the main thread, so a fast double tap triggers one action.
        Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }

        });
        Utils.findRequiredView(source, R.id.tv_user_pact, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }

        });
        Utils.findRequiredView(source, R.id.tv_privacy_pact, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }

        });
        Utils.findRequiredView(source, R.id.tv_child_privacy, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }

        });
    }

    /**
     * unbind does nothing, so the field and the listeners stay in place after it is called.
     */
    @Override
    public void unbind() {}
}
