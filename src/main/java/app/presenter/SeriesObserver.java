/*
 * Forwards a response's result, cast to a raw List, to the presenter view's showSeries;
 * showLoading is passed unchanged to the ApiDisposableObserver base constructor.
 */
package app.presenter;

import com.normerex.cat_practice.http.ApiDisposableObserver;
import com.normerex.cat_practice.http.BaseResponse;

import java.util.List;

public class SeriesObserver extends ApiDisposableObserver {

    public final BookListPresenter presenter;

    public SeriesObserver(BookListPresenter bookListPresenter, boolean showLoading) {
        super(showLoading);
        this.presenter = bookListPresenter;
    }

    @Override
    public void onResult(Object o) {
        BaseResponse response = (BaseResponse) o;
        this.presenter.view.showSeries((List) response.getResult());
    }
}
