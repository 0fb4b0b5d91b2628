/*
 * Runs when a favorite-book request succeeds: shows a success toast, marks the book as a favorite
 * on the presenter's view, and posts a BookBean with this book id and state 1 on the RxBus subject
 * to any subscribers.
 */
package app.music.detail;

import com.normerex.cat_practice.bean.BookBean;
import com.normerex.cat_practice.http.ApiDisposableObserver;
import com.normerex.cat_practice.http.BaseResponse;

import bus.RxBus;
import io.reactivex.subjects.Subject;
import toast.ToastUtils;

public class FavoriteBookObserver extends ApiDisposableObserver { // 收藏书籍观察者
    public final MusicPresenter presenter;
    public final long bookId;

    public FavoriteBookObserver(MusicPresenter musicActivityPresenter, long bookId) {
        super();
        this.presenter = musicActivityPresenter;
        this.bookId = bookId;
    }

    @Override
    public void onResult(Object o) {
        BaseResponse baseResponse = (BaseResponse) o;
        ToastUtils.show("收藏成功", 0);
        presenter.view.setBookFavorite(true);
        ((Subject) RxBus.getInstance().subject).onNext(new BookBean(bookId, 1)); // 事件广播
    }
}
