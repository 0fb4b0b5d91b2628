/*
 * Reports one favorite request's outcome to the view under its requestId. Success requires a
 * non-null response with code 200; the message is the response's own, or an empty string when
 * there is no response. A thrown error reports false with the throwable's message.
 */
package app.music.detail;

import com.normerex.cat_practice.http.ApiDisposableObserver;
import com.normerex.cat_practice.http.BaseResponse;

public class MusicResultObserver extends ApiDisposableObserver {
    public final MusicPresenter presenter;
    public final int requestId;

    public MusicResultObserver(MusicPresenter musicActivityPresenter, boolean isFavorite, int requestId) {
        super(isFavorite);
        this.presenter = musicActivityPresenter;
        this.requestId = requestId;
    }

    @Override
    public void onResult(Object o) {
        BaseResponse baseResponse = (BaseResponse) o;
        boolean success = baseResponse != null && baseResponse.getCode() == 200;
        String msg = baseResponse != null ? baseResponse.getMessage() : "";
        presenter.view.onFavoriteResult(success, msg, requestId);
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.onFavoriteResult(false, e.getMessage(), requestId);
    }
}
