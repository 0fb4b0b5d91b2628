package imagefile;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.shizhefei.view.largeimage.factory.BitmapDecoderFactory;

import java.io.File;
import java.io.IOException;

/**
 * A score page image on disk, as the source an UpdateImageView decodes and shows.
 */
public class ImageFileSource implements BitmapDecoderFactory {
    public final String path;

    public ImageFileSource(File file) {
        this.path = file.getAbsolutePath();
    }

    @Override
    public Bitmap decode() throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            throw new IOException("cannot decode " + path);
        }
        return bitmap;
    }
}
