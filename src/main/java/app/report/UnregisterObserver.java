/*
 * Passes a successful unregister result to the presenter's AccountView. Errors only show a
 * weak-network toast, in place of the base error handling.
 */
package app.report;

import com.normerex.cat_practice.bean.LogoutBean;
import com.normerex.cat_practice.http.ApiDisposableObserver;
import com.normerex.cat_practice.http.BaseResponse;

import toast.ToastUtils;

public class UnregisterObserver extends ApiDisposableObserver {
    public final AccountPresenter presenter;

    public UnregisterObserver(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.show("检测到网络信号差，请切换网络再试", 0);
    }

    @Override
    public void onResult(Object objectBaseResponse) {
        BaseResponse<LogoutBean> unRegResp = (BaseResponse<LogoutBean>) objectBaseResponse;
        if (unRegResp != null && unRegResp.isSuccess()) {
            // view is used without a null check, so the presenter must have been built with an
            // AccountView.
            presenter.view.onUnregisterSuccess(unRegResp.getResult());
        }
    }
}
