/*
 * An observer that, once a search response arrives, tells the presenter's current view which page
 * was requested. It ignores the response body.
 */
package search;

import com.normerex.cat_practice.bean.SearchResp;
import com.normerex.cat_practice.http.ApiDisposableObserver;
import com.normerex.cat_practice.http.BaseResponse;

/**
 * 请求完成后把当前页码通知给视图
 */

public class SearchPageObserver extends ApiDisposableObserver<BaseResponse<SearchResp>> {

    public final SearchPresenter presenter;
    public final int page;

    public SearchPageObserver(SearchPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onResult(BaseResponse<SearchResp> result) {
        // The view is read at delivery time, so a null view silently skips the update.
        SearchResultView view = presenter.view;
        if (view != null) {
            view.showPage(page);
        }
    }
}
