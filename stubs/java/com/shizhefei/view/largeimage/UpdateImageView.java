package com.shizhefei.view.largeimage;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

import com.shizhefei.view.largeimage.factory.BitmapDecoderFactory;

import java.io.IOException;

/**
 * Stand-in for LargeImageView's UpdateImageView (no registry serves the library): an image view
 * that shows the image its source decodes, scaled to the view's width.
 */
public class UpdateImageView extends AppCompatImageView {

    public UpdateImageView(Context context) {
        this(context, null);
    }

    public UpdateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
        setAdjustViewBounds(true);
    }

    public void setImage(BitmapDecoderFactory factory) {
        try {
            setImageBitmap(factory.decode());
        } catch (IOException e) {
            Log.e("UpdateImageView", "decode failed", e);
            setImageDrawable(null);
        }
    }
}
