/*
 * Static helper that logs a message through the java.util.logging logger named by the tag.
 * Android's INFO priority becomes Level.INFO and every other priority becomes Level.WARNING.
 */
package com.normerex.cat_practice.http.interceptor.logging;

import android.util.Log;

class I {
    public I() {
        throw new UnsupportedOperationException();
    }

    public static void log(int type, String tag, String msg) {
        java.util.logging.Logger logger = java.util.logging.Logger.getLogger(tag);
        switch (type) {
            case Log.INFO:
                logger.log(java.util.logging.Level.INFO, msg);
                break;
            default:
                logger.log(java.util.logging.Level.WARNING, msg);
                break;
        }
    }
}
