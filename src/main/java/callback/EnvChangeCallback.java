/*
 * Narrows the popup's change listener to one no-argument notification.
 */
package callback;

import com.normerex.cat_practice.widget.popup.AppEnvChangePopup;

/**
 * 切换 app 环境后的回调（AppEnvChangePopup 保存新环境后调用）。
 */
public interface EnvChangeCallback extends AppEnvChangePopup.EnvChangeListener {
    void onEnvChanged();
}
