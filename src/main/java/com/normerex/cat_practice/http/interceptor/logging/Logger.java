/*
 * Pluggable log sink that takes a priority, a tag and a message. DEFAULT forwards the priority and
 * message to OkHttp's Platform logger with no throwable.
 */
package com.normerex.cat_practice.http.interceptor.logging;

import okhttp3.internal.platform.Platform;

public interface Logger {

    /** 默认实现：只输出 msg，tag 不参与输出 */
    Logger DEFAULT = new Logger() {
        @Override
        public void log(int priority, String tag, String msg) {
            Platform.get().log(priority, msg, null);
        }
    };

    void log(int priority, String tag, String msg);
}
