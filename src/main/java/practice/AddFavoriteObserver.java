/*
 * Handles a successful add-favorite response: it shows a toast, marks the item at position and
 * section as favorited in the fragment, and publishes a BookBean for bookId on the RxBus subject
 * so other subscribers can update.
 */
package practice;

import com.normerex.cat_practice.bean.BookBean;
import com.normerex.cat_practice.http.ApiDisposableObserver;
import com.normerex.cat_practice.http.BaseResponse;
import com.normerex.cat_practice.module.practice.PracticeRoomFragment;

import bus.RxBus;
import io.reactivex.subjects.Subject;
import toast.ToastUtils;

public class AddFavoriteObserver extends ApiDisposableObserver<BaseResponse> {
    public final long bookId;
    public final PracticeRoomPresenter presenter;
    public final int position;
    public final int section;

    public AddFavoriteObserver(PracticeRoomPresenter presenter, int position, int section, long bookId) {
        this.presenter = presenter;
        this.position = position;
        this.section = section;
        this.bookId = bookId;
    }

    /**
     * The presenter's view is cast to PracticeRoomFragment without a check, so this observer works
     * only with that view; the 1 sent on the bus pairs with the true favorite state.
     */
    @Override
    public void onResult(BaseResponse baseResponse) {
        ToastUtils.show("收藏成功", 0);
        ((PracticeRoomFragment) this.presenter.view).updateFavState(this.position, true, this.section);
        ((Subject) RxBus.getInstance().subject).onNext(new BookBean(this.bookId, 1));
    }
}
