package com.pixplicity.sharp;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for Sharp's file source (no registry serves the Sharp SVG library): an SVG file to parse.
 */
public class FileSharp extends Sharp {
    private final File file;

    public FileSharp(Context context, File file) {
        this.file = file;
    }

    @Override
    public InputStream open() throws IOException {
        return new FileInputStream(file);
    }
}
