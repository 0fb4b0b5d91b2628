/*
 * Handles a successful add-favorite response. It shows a toast and tells the presenter's view to
 * mark the row at the stored position as favorited. It then publishes a BookBean for the book id
 * on the shared RxBus subject, so every subscriber to that bus sees the change.
 */
package app.presenter;

import com.normerex.cat_practice.bean.BookBean;
import com.normerex.cat_practice.http.ApiDisposableObserver;
import com.normerex.cat_practice.http.BaseResponse;

import bus.RxBus;
import io.reactivex.subjects.Subject;
import toast.ToastUtils;

public class AddFavoriteObserver extends ApiDisposableObserver {

    public final BookListPresenter presenter;
    public final int position;
    public final long bookId;

    public AddFavoriteObserver(BookListPresenter bookListPresenter, int position, long bookId) {
        this.presenter = bookListPresenter;
        this.position = position;
        this.bookId = bookId;
    }

    @Override
    public void onResult(Object o) {
        BaseResponse response = (BaseResponse) o;
        ToastUtils.show("收藏成功", 0);
        this.presenter.view.setFavorite(true, this.position);

        //发送一个事件，告诉 观察者们
        RxBus rxBus = RxBus.getInstance();
        // Flag 1 marks the book as favorited; CancelFavoriteObserver sends 0 for the same id.
        BookBean bookBean = new BookBean(bookId, 1);
        ((Subject) rxBus.subject).onNext(bookBean);
    }
}
