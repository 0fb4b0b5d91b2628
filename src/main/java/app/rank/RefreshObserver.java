/*
 * Tells the presenter's view that a refresh request succeeded. The response is cast but its body
 * is never read.
 */
package app.rank;

import com.normerex.cat_practice.http.ApiDisposableObserver;
import com.normerex.cat_practice.http.BaseResponse;

public class RefreshObserver extends ApiDisposableObserver {
    public final RankPresenter presenter;

    public RefreshObserver(RankPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object o) {
        BaseResponse resp = (BaseResponse) o;
        // The view is null when the presenter was built with the SettingActivity constructor, so
        // that presenter must not be passed here.
        presenter.view.onRefreshed();
    }
}
