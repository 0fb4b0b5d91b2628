/*
 * When a user-info request returns, asks the presenter's AccountView to reload its data, whatever
 * the response holds. Errors only show a weak-network toast.
 */
package app.report;

import com.normerex.cat_practice.http.ApiDisposableObserver;
import com.normerex.cat_practice.http.BaseResponse;

import toast.ToastUtils;

public class UserInfoObserver extends ApiDisposableObserver {
    public final AccountPresenter presenter;

    public UserInfoObserver(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object objectBaseResponse) {
        BaseResponse baseResponse = (BaseResponse) objectBaseResponse;
        AccountPresenter accountPresenter = this.presenter;
        // Needs a presenter built with an AccountView, since view is used without a null check.
        accountPresenter.view.reloadData();
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.show("检测到网络信号差，请切换网络再试", 0);
    }
}
