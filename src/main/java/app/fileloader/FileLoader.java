/*
 * Glide decoder that turns any source object into a FileResource by casting it to File. handles()
 * accepts every source, and decode ignores the requested width, height and options.
 */
package app.fileloader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ResourceDecoder;

import java.io.File;
import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;

/**
 * glide加载文件
 */
public class FileLoader implements ResourceDecoder {
    @Override
    public Resource decode(@NonNull Object source, int width, int height, @NonNull Options options)
            throws IOException {
        return new FileResource((File) source);
    }

    @Override
    public boolean handles(@NonNull Object source, @NonNull Options options) throws IOException {
        return true;
    }
}
