/*
 * Static web-core flags; coreReady, set by TbsInitCallback, is the only volatile one.
 */
package app.util2;

public class WebInitState {
    // 是否x5内核已加载完成
    public static volatile boolean coreReady = false;
    public static boolean initialized = false;
    public static boolean sdkReady = false;
}
