/*
 * Binds MyCodeActivity's four views from source into its fields by id and sends back-button clicks
 * to onViewClicked. Each required lookup throws when the id is missing or the view has another
 * type, so the activity's layout must hold all of them.
 */
package com.normerex.cat_practice.module.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class MyCodeActivity_ViewBinding implements Unbinder {
    @UiThread
    public MyCodeActivity_ViewBinding(final MyCodeActivity target, View source) {
        target.tvName = Utils.castView(Utils.findRequiredView(source, 2131297121, "field 'tvName'"), 2131297121, "field 'tvName'", TextView.class);
        // This is the id that onViewClicked checks before finishing; one lookup feeds both the
        // field and the debounced listener.
        View view = Utils.findRequiredView(source, 2131296405, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, 2131296405, "field 'imgBack'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The view is cast to RoundedImageView, the field's type, so a plain ImageView in the
        // layout would fail here.
        target.imgHead = Utils.castView(Utils.findRequiredView(source, 2131296597, "field 'imgHead'"), 2131296597, "field 'imgHead'",
                RoundedImageView.class);
        target.imgQrcode = Utils.castView(Utils.findRequiredView(source, 2131296622, "field 'imgQrcode'"), 2131296622, "field 'imgQrcode'",
                ImageView.class);
    }

    public void unbind() {
    }
}
