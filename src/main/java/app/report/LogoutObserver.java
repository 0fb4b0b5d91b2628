/*
 * Receives the logout response and hands its LogoutBean to the presenter's handleLogout, but only
 * for a non-null, successful response, and without opening the home screen.
 */
package app.report;

import com.normerex.cat_practice.bean.LogoutBean;
import com.normerex.cat_practice.http.ApiDisposableObserver;
import com.normerex.cat_practice.http.BaseResponse;

public class LogoutObserver extends ApiDisposableObserver {
    public final AccountPresenter presenter;

    public LogoutObserver(AccountPresenter presenter, boolean showLoading) {
        // Passed straight to the base observer's constructor.
        super(showLoading);
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object objectBaseResponse) {
        BaseResponse baseResponse = (BaseResponse) objectBaseResponse;
        if (baseResponse != null && baseResponse.isSuccess()) {
            presenter.handleLogout((LogoutBean) baseResponse.getResult(), false);
        }
    }
}
