/*
 * Single click handler for two kinds of list, chosen by which constructor ran. For a
 * favourite-book row it forwards the click to whatever item-click listener the books adapter
 * holds. For a music row it closes the dialog and, when the adapter has a presenter, sends a
 * delete-recent-practice request whose result goes to a MusicResultObserver built from that
 * presenter. The shared fields are typed Object, so the casts in onClick rely on type matching the
 * constructor.
 */
package app.classroom.selector;

import android.app.Dialog;
import android.view.View;

import app.dialog.MessageDialog2;
import app.music.detail.MusicPresenter;
import app.music.detail.MusicResultObserver;
import app.ui.callback.ViewHolderUpdater;
import com.normerex.cat_practice.base.adapter.ViewHolder;
import com.normerex.cat_practice.base.adapter.base.CommonBaseAdapter;
import com.normerex.cat_practice.bean.BookBean;
import com.normerex.cat_practice.bean.MusicBean;
import com.normerex.cat_practice.http.RetrofitClient;
import com.normerex.cat_practice.module.classroom.more.MoreFavBooksAdapter;
import com.normerex.cat_practice.module.music.MusicAdapter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

/**
 * 项目操作事件监听器。
 * 该类实现了 View.OnClickListener 接口，用于处理不同类型项目的点击事件。
 */
public final class ItemActionListener implements View.OnClickListener {

    /**
     * Holds a MoreFavBooksAdapter when type is 0 and a MusicAdapter when type is 1.
     */
    public final Object adapter;

    /**
     * Holds the row's ViewHolder for books or the MessageDialog2 for music.
     */
    public final Object holder;
    public final Object item;
    public final int position;

    /**
     * 0 means a book row and 1 a music row; onClick treats any value other than 0 as music.
     */
    public final int type;

    /**
     * 构造方法，用于为图书项设置点击事件监听器。
     *
     * @param moreFavBooksAdapter 图书类型项的适配器
     * @param viewHolder 当前图书项的视图持有者
     * @param bookBean 图书项的数据对象
     * @param position 图书项的位置
     */
    public ItemActionListener(MoreFavBooksAdapter moreFavBooksAdapter, ViewHolder viewHolder, BookBean bookBean, int position) {
        this.type = 0;
        this.adapter = moreFavBooksAdapter;
        this.holder = viewHolder;
        this.item = bookBean;
        this.position = position;
    }

    /**
     * 构造方法，用于为音乐项设置点击事件监听器。
     *
     * @param musicAdapter 音乐类型项的适配器
     * @param messageDialog2 消息对话框
     * @param musicBean 音乐项的数据对象
     * @param position 音乐项的位置
     */
    public ItemActionListener(MusicAdapter musicAdapter, MessageDialog2 messageDialog2, MusicBean musicBean, int position) {
        this.type = 1;

        this.adapter = musicAdapter;
        this.holder = messageDialog2;
        this.item = musicBean;
        this.position = position;
    }

    /**
     * 处理所有项目的点击事件。
     * 根据不同的项类型执行相应的点击事件处理。
     *
     * @param v 被点击的视图
     */
    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0: {
                // 处理图书项的点击，转发给适配器的点击监听
                CommonBaseAdapter booksAdapter = (MoreFavBooksAdapter) this.adapter;
                ViewHolder viewHolder = (ViewHolder) this.holder;
                BookBean bookBean = (BookBean) this.item;
                // Read at click time, so a listener set on the adapter after this object was built
                // is still used; if none is set, the click does nothing.
                ViewHolderUpdater listener = booksAdapter.onItemClickListener;
                if (listener != null) {
                    listener.bind(viewHolder, bookBean, this.position);
                }
                break;
            }
            default: {
                // 处理音乐项的点击：关闭对话框并删除最近练习记录
                MusicAdapter musicAdapter = (MusicAdapter) this.adapter;
                Dialog dialog = (MessageDialog2) this.holder;
                MusicBean musicBean = (MusicBean) this.item;
                dialog.dismiss();
                // Without a presenter the dialog still closes, but no request is sent.
                MusicPresenter musicPresenter = musicAdapter.musicPresenter;
                if (musicPresenter != null) {
                    long id = musicBean.getId();
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("musicId", id);
                    // The request runs on the io scheduler and its result is delivered on the main
                    // thread; the row position is handed to the observer.
                    RetrofitClient.getApiService().delMusicRecently(map).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new MusicResultObserver(musicPresenter, false, this.position));
                }
                break;
            }
        }
    }
}
