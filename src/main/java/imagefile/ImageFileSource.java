package imagefile;

import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;

import com.shizhefei.view.largeimage.factory.BitmapDecoderFactory;

import java.io.File;
import java.io.IOException;

/**
 * A score page image on disk, as the source an UpdateImageView decodes its regions from.
 */
public class ImageFileSource implements BitmapDecoderFactory {
    public final String path;

    public ImageFileSource(File file) {
        this.path = file.getAbsolutePath();
    }

    @Override
    public BitmapRegionDecoder made() throws IOException {
        return BitmapRegionDecoder.newInstance(path, false);
    }

    /**
     * Width and height of the image, read from its header.
     */
    @Override
    public int[] getImageInfo() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }
}
