/*
 * Login page callbacks: onEnvChanged refreshes the H5 domain after an environment switch, and
 * accept closes the page when an RxBus event is a login event.
 */
package u1;

import com.normerex.cat_practice.bean.EventBean;
import com.normerex.cat_practice.module.login.LoginVActivity;

import app.startup.EnvConfig;
import io.reactivex.functions.Consumer;

/**
 * LoginVActivity 的两个回调：kind 0 切换环境后刷新环境与接口，kind 1 收到登录事件后关闭登录页。
 */
public final class EnvChangeCallback implements callback.EnvChangeCallback, Consumer<Object> {
    public final int kind;
    public final LoginVActivity activity;

    public EnvChangeCallback(LoginVActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onEnvChanged() {
        EnvConfig.refreshH5Domain();
    }

    @Override
    public void accept(Object o) {
        // Any other event id is ignored; the object must be an EventBean, or the cast throws.
        if (((EventBean) o).getEventId() == EventBean.EVENT_LOGIN) {
            activity.closeActivity();
        }
    }
}
