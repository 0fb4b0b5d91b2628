/*
 * Reports a request's outcome to the presenter's view as a success flag plus a message, both for
 * normal results and for errors.
 */
package app.presenter;

import com.normerex.cat_practice.http.ApiDisposableObserver;
import com.normerex.cat_practice.http.BaseResponse;

public class ResultObserver extends ApiDisposableObserver {

    public final BookListPresenter presenter;

    public ResultObserver(BookListPresenter bookListPresenter, boolean showLoading) {
        super(showLoading);
        this.presenter = bookListPresenter;
    }

    @Override
    public void onError(Throwable th) {
        HomeView homeView = this.presenter.view;
        // Errors always report false, with whatever message the Throwable carries, which may be
        // null.
        homeView.showResult(false, th.getMessage());
    }

    @Override
    public void onResult(Object o) {
        BaseResponse response = (BaseResponse) o;
        HomeView homeView = this.presenter.view;
        boolean success = false;
        // Success needs a non-null response with code 200. For example, code 500 reports false but
        // still forwards the server's message, and a null response reports false with an empty
        // message.
        if (response != null && response.getCode() == 200) {
            success = true;
        }
        homeView.showResult(success, response != null ? response.getMessage() : "");
    }
}
