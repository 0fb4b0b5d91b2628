/*
 * Wires an InternetCheckActivity to its layout: the constructor looks up each view by id in
 * source, casts it into the target's public fields, and routes two clicks to the target's onClick.
 * findRequiredView throws when an id is missing and castView throws when the view has the wrong
 * type, so the layout and the fields must agree.
 */
package com.normerex.cat_practice.module.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class InternetCheckActivity_ViewBinding implements Unbinder {
    @UiThread
    public InternetCheckActivity_ViewBinding(final InternetCheckActivity target, View source) {
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, 2131296921, "field 'recyclerView'"), 2131296921, "field 'recyclerView'",
                RecyclerView.class);
        target.tvResult = Utils.castView(Utils.findRequiredView(source, 2131297203, "field 'tvResult'"), 2131297203, "field 'tvResult'",
                TextView.class);
        target.tvProcess = Utils.castView(Utils.findRequiredView(source, 2131297196, "field 'tvProcess'"), 2131297196, "field 'tvProcess'",
                TextView.class);
        // One lookup serves both the tvRetry field and its click listener.
        View view = Utils.findRequiredView(source, 2131297204, "field 'tvRetry' and method 'onClick'");
        target.tvRetry = Utils.castView(view, 2131297204, "field 'tvRetry'", TextView.class);
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // This id only gets a listener and no field, so onClick receives either view and can tell
        // them apart by id.
        Utils.findRequiredView(source, 2131296405, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    public void unbind() {
    }
}
