/*
 * Defines DEFAULT_FLAG as zero inside a static initializer.
 */
package app.util3;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

public class PrintUtils {
    public final static int DEFAULT_FLAG;

    // 初始化时写出一次行分隔符，结果未被使用
    static {
        DEFAULT_FLAG = 0;
        char sp = File.separatorChar;
        StringWriter s = new StringWriter(4);
        new PrintWriter(s).println();
        s.toString();
    }
}
