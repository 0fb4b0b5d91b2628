package app.fileloader;

import java.io.File;
import java.util.Objects;

import t.u_2;

/**
 * Holds the File as is, with nothing decoded.
 */
public class FileResource implements u_2 {
    public final Object file;

    public FileResource(File file) {
        this.file = Objects.requireNonNull(file, "Argument must not be null");
    }

    @Override
    public Class a() {
        return file.getClass();
    }

    @Override
    public final Object get() {
        return file;
    }

    @Override
    public final int getSize() {
        // Size is a fixed 1, regardless of file length.
        return 1;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}
