package app.fileloader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.e_2;

import java.io.File;
import java.io.IOException;

import t.u_2;

/**
 * glide加载文件
 */
public class FileLoader implements e_2 {
    /**
     * The source must be a File or this throws ClassCastException. Width, height and options are
     * unused.
     */
    @Override
    public u_2 a(@NonNull Object source, int width, int height, @NonNull q.e_2 options)
            throws IOException {
        return new FileResource((File) source);
    }

    /**
     * Accepts every source with any options.
     */
    @Override
    public boolean b(@NonNull Object source, @NonNull q.e_2 options) throws IOException {
        return true;
    }
}
