package androidx.camera.core.impl;

import com.dorrirel.bean.CallJsResultArgs;

import java.io.File;
import java.util.Comparator;

/**
 * Compiler-made comparators.
 * c: score tasks by tick, earliest first; g: files by last change, newest first.
 */
public final class l_2 {
    public static final Comparator<CallJsResultArgs.TaskBean> c =
            (first, second) -> Float.compare(first.getTick(), second.getTick());

    public static final Comparator<File> g =
            (first, second) -> Long.compare(second.lastModified(), first.lastModified());
}
