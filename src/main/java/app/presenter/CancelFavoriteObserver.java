/*
 * Handles a successful cancel-favorite response. It toasts, tells the presenter's view to clear
 * the favorite mark at the stored position, and publishes a BookBean with the book id on the
 * shared RxBus subject so subscribers see the removal.
 */
package app.presenter;

import com.normerex.cat_practice.bean.BookBean;
import com.normerex.cat_practice.http.ApiDisposableObserver;
import com.normerex.cat_practice.http.BaseResponse;

import bus.RxBus;
import io.reactivex.subjects.Subject;
import toast.ToastUtils;

public class CancelFavoriteObserver extends ApiDisposableObserver {

    public final BookListPresenter presenter;
    public final int position;
    public final long bookId;

    public CancelFavoriteObserver(BookListPresenter bookListPresenter, int position, long bookId) {
        this.presenter = bookListPresenter;
        this.position = position;
        this.bookId = bookId;
    }

    @Override
    public void onResult(Object o) {
        BaseResponse response = (BaseResponse) o;
        ToastUtils.show("取消收藏成功", 0);
        this.presenter.view.setFavorite(false, this.position);

        //发送一个事件，告诉 观察者们
        RxBus rxBus = RxBus.getInstance();
        // Flag 0 is the counterpart of the 1 sent by AddFavoriteObserver.
        BookBean bookBean = new BookBean(bookId, 0);
        ((Subject) rxBus.subject).onNext(bookBean);
    }
}
