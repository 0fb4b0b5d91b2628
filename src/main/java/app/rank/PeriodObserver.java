/*
 * Passes the result of a rank-period request to the presenter's view. The response is cast to a
 * BaseResponse of RankPeriodBean and its payload is handed to showRankPeriod.
 */
package app.rank;

import com.normerex.cat_practice.bean.RankPeriodBean;
import com.normerex.cat_practice.http.ApiDisposableObserver;
import com.normerex.cat_practice.http.BaseResponse;

public class PeriodObserver extends ApiDisposableObserver {
    /**
     * This must be a presenter built with the RankView constructor, because onResult reads its
     * view field without a null check.
     */
    public final RankPresenter presenter;

    public PeriodObserver(RankPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object o) {
        BaseResponse<RankPeriodBean> resp = (BaseResponse<RankPeriodBean>) o;
        presenter.view.showRankPeriod(resp.getResult());
    }
}
