/*
 * Same loading dialog as ClassLoadingDialog and differs from it only in the layout inflated. The
 * back key closes the dialog and its hosting Activity, and the animation is scaled to the screen
 * height.
 */
package com.normerex.cat_practice.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normerex.cat_practice.R;

import pl.droidsonroids.gif.GifImageView;

public class ClassLoadingDialog2 extends Dialog{

    @BindView(R.id.gifImage)
    public GifImageView gifImage;

    public Context context;

    public ClassLoadingDialog2(Context context) {
        super(context, 2131886311);
        this.context = context;
        setContentView(2131492942);
        // Must follow setContentView, since the binding throws when gifImage is absent from the
        // decor view.
        ButterKnife.bind(this, getWindow().getDecorView());
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        // Size the loading animation relative to the screen height
        int height = context.getResources().getDisplayMetrics().heightPixels;
        // Needs a LinearLayout parent for gifImage, or the cast fails.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)gifImage.getLayoutParams();
        // For a 1920-pixel-tall screen this yields 942 by 645 pixels after truncation.
        layoutParams.width = (int)(0.4906666666666667*height);
        layoutParams.height = (int)(0.336*height);
        gifImage.setLayoutParams(layoutParams);
    }

    @Override
    public void onBackPressed() {
        // The dialog is cancelable, so super cancels it; a non-Activity context makes the cast
        // throw ClassCastException.
        super.onBackPressed();
        ((Activity)context).finish();
    }
}
