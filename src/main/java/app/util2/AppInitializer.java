package app.util2;

import android.app.Application;

import com.normerex.cat_practice.base.App;

/**
 * 同意隐私协议后才做的初始化：日志（按天写文件、清理过期文件）。X5 内核在课堂页按需加载。
 */
public class AppInitializer {

    /**
     * The application must be an App instance, otherwise this cast throws ClassCastException.
     */
    public static void init(Application application) {
        ((App) application).initLog();
    }
}
