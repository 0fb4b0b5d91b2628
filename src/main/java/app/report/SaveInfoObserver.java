/*
 * Completes a successful profile save. It shows a "saved" toast, and when the presenter's host is
 * a PerfectInfoActivity it also publishes a login event, opens HomeActivity if the screen came
 * from splash login, and closes the screen.
 */
package app.report;

import android.content.Intent;

import com.normerex.cat_practice.bean.EventBean;
import com.normerex.cat_practice.http.ApiDisposableObserver;
import com.normerex.cat_practice.http.BaseResponse;
import com.normerex.cat_practice.module.home.HomeActivity;
import com.normerex.cat_practice.module.user.PerfectInfoActivity;

import io.reactivex.subjects.Subject;
import bus.RxBus;
import toast.ToastUtils;

public class SaveInfoObserver extends ApiDisposableObserver {
    public final AccountPresenter presenter;

    public SaveInfoObserver(AccountPresenter presenter, boolean showLoading) {
        super(showLoading);
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object objectBaseResponse) {
        BaseResponse baseResponse = (BaseResponse) objectBaseResponse;
        // Shown for every result that reaches here, before the host check, even when there is no
        // host.
        ToastUtils.show("保存成功", 0);
        ViewHost viewHost;
        AccountPresenter accountPresenter;
        if ((viewHost = (accountPresenter = this.presenter).host) != null && (viewHost instanceof PerfectInfoActivity)) {
            PerfectInfoActivity perfectInfoActivity = (PerfectInfoActivity) viewHost;
            RxBus rxBus = RxBus.getInstance();
            // The login event goes out on the bus before any navigation.
            EventBean loginEvent = new EventBean(EventBean.EVENT_LOGIN, "login");
            ((Subject) rxBus.subject).onNext(loginEvent);
            if (perfectInfoActivity.fromSplashLogin) {
                // Only when fromSplashLogin is set; in both cases the profile screen then
                // finishes.
                perfectInfoActivity.startActivity(new Intent(perfectInfoActivity, HomeActivity.class));
            }
            perfectInfoActivity.finish();
        }
    }
}
