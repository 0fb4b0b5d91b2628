package home;

import app.home.SettingVersionCallback;

/**
 * 设置页检查版本的回调（CallbackHolder 持有）。
 */
public interface HomeCallback extends SettingVersionCallback {
}
