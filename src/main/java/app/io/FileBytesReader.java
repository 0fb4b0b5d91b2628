/*
 * Collects every byte of a stream, or of a file opened as a stream, into one array in 8 KB chunks.
 * readBytes closes the stream, so one reader serves one read.
 */
package app.io;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读出一个流（或文件）的全部字节。
 */
public class FileBytesReader {
    public final InputStream inputStream;

    public FileBytesReader(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    /**
     * The file is opened here, so a missing file throws at construction and not in readBytes.
     */
    public FileBytesReader(File file) throws FileNotFoundException {
        this(new FileInputStream(file));
    }

    /**
     * Reads to the end and closes the stream. Null when there is nothing to read.
     */
    public byte[] readBytes() throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // An empty stream gives null rather than an empty array, so callers must check for
            // null.
            return out.size() == 0 ? null : out.toByteArray();
        } finally {
            // The stream is closed in finally, so it is released even when a read throws.
            inputStream.close();
        }
    }
}
