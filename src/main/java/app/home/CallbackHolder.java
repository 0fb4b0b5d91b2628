/*
 * Wraps a settings version callback in a public field that VersionCheckObserver reads.
 */
package app.home;

/**
 * 回调包装类
 */
public class CallbackHolder {

    public SettingVersionCallback callback;

    public CallbackHolder(SettingVersionCallback callback) {
        this.callback = callback;
    }

}
