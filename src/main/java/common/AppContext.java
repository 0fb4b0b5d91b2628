/*
 * get returns null until something assigns the static context field.
 */
package common;

import android.content.Context;

/**
 * 全局 Application Context，App.onCreate 中赋值。
 */
public class AppContext {
    public static Context context;

    public static Context get() {
        return context;
    }
}
