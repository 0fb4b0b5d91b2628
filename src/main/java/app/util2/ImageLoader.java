package app.util2;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads the app's own drawables and mipmaps into image views through Glide. One shared instance,
 * Holder.INSTANCE.
 */
public class ImageLoader {

    public static class Holder {
        public static final ImageLoader INSTANCE = new ImageLoader();
    }

    public void load(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }
}
