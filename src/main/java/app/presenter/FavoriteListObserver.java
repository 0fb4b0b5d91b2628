/*
 * Forwards a response's result, cast to a raw List, to the presenter view's showBooks; showLoading
 * is passed unchanged to the ApiDisposableObserver base constructor.
 */
package app.presenter;

import com.normerex.cat_practice.http.ApiDisposableObserver;
import com.normerex.cat_practice.http.BaseResponse;

import java.util.List;

public class FavoriteListObserver extends ApiDisposableObserver {

    public final BookListPresenter presenter;

    public FavoriteListObserver(BookListPresenter bookListPresenter, boolean showLoading) {
        super(showLoading);
        this.presenter = bookListPresenter;
    }

    @Override
    public void onResult(Object o) {
        BaseResponse response = (BaseResponse) o;
        this.presenter.view.showBooks((List) response.getResult());
    }
}
