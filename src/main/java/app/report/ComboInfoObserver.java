/*
 * Handles the combo info response by passing its result, as MyComboInfo, to the presenter's
 * AccountView. Errors go only to the base observer.
 */
package app.report;

import com.normerex.cat_practice.bean.MyComboInfo;
import com.normerex.cat_practice.http.ApiDisposableObserver;
import com.normerex.cat_practice.http.BaseResponse;

public class ComboInfoObserver extends ApiDisposableObserver {
    public final AccountPresenter presenter;

    public ComboInfoObserver(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }

    @Override
    public void onResult(Object objectBaseResponse) {
        BaseResponse comboResp = (BaseResponse) objectBaseResponse;
        AccountView view;
        AccountPresenter accountPresenter;
        // Does nothing when the presenter has no view or the response is null. A null result
        // inside a response is still passed to showComboInfo.
        if ((view = (accountPresenter = presenter).view) != null && comboResp != null) {
            view.showComboInfo((MyComboInfo) comboResp.getResult());
        }
    }
}
