/*
 * ButterKnife.bind in ClassLoadingDialog2's constructor creates this class, which fills the
 * dialog's gifImage field from the decor view.
 */
package com.normerex.cat_practice.widget.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normerex.cat_practice.R;

import pl.droidsonroids.gif.GifImageView;

public class ClassLoadingDialog2_ViewBinding implements Unbinder {
    @UiThread
    public ClassLoadingDialog2_ViewBinding(ClassLoadingDialog2 target, View source) {
        // Throws IllegalStateException, with the quoted field in the message, when the id is
        // missing or the view is not a GifImageView.
        target.gifImage = Utils.castView(Utils.findRequiredView(source, R.id.gifImage, "field 'gifImage'"), R.id.gifImage, "field 'gifImage'", GifImageView.class);
    }

    @Override
    public void unbind() {
        // 没有需要释放的绑定
    }
}
