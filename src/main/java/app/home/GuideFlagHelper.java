package app.home;

import app.util2.SpManager;

/**
 * 引导标记辅助工具类
 */
public final class GuideFlagHelper {

    /**
     * 设置引导标志
     *
     * @param show 是否显示引导
     * @param sp 存储工具
     * @param key 存储键
     */
    public static SpManager setGuideFlag(boolean show, SpManager sp, String key) {
        sp.putBoolean(key, show);
        // This returns the shared instance, not the sp passed in, so chained calls write to the
        // shared instance.
        return SpManager.getInstance();
    }

}
