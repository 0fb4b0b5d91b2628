/*
 * One click handler serves four kinds of list rows, and the constructor picks the behaviour by
 * setting clickType 0 to 3. It keeps the adapter in data and the row's holder or bean in holder,
 * and onClick casts both back according to that tag. Type 0 forwards a row click to the adapter's
 * item listener, and type 1 toggles a book's favourite state through the network API. Type 2 logs
 * a banner click and opens the banner, and type 3 asks for confirmation before a track is deleted
 * from recent practice.
 */
package app.adapter.listener;

import android.view.View;

import com.normerex.cat_practice.base.adapter.ViewHolder;
import com.normerex.cat_practice.base.adapter.base.CommonBaseAdapter;
import com.normerex.cat_practice.bean.BannerBean;
import com.normerex.cat_practice.bean.MaterialBean;
import com.normerex.cat_practice.bean.MusicBean;
import com.normerex.cat_practice.http.RetrofitClient;
import com.normerex.cat_practice.module.book.BookAdapter;
import com.normerex.cat_practice.module.home.HomeAdapter;
import com.normerex.cat_practice.module.music.MusicAdapter;

import app.classroom.selector.ItemActionListener;
import app.dialog.MessageDialog2;
import app.presenter.AddFavoriteObserver;
import app.presenter.CancelFavoriteObserver;
import app.presenter.ViewClickListener;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.ui.callback.ViewHolderUpdater;
import app.util2.AnalyticsUtils;
import app.util2.AppUtils;
import app.util2.UrlRouter;

import java.util.HashMap;

public final class ItemClickListener implements View.OnClickListener {

    /**
     * Selects the onClick branch; any value other than 0, 1 or 2 falls to the default branch,
     * which is why type 3 reaches the delete dialog.
     */
    public final int                                     clickType;
    /**
     * Typed as Object so one field can carry any of the four adapter kinds, while holder carries
     * the ViewHolder for type 0 and the row's bean for the others.
     */
    public final Object                                  data;
    public final Object                                  holder;
    /**
     * Fixed when the listener is made, so adapter.data must still hold an item at this index when
     * the click arrives.
     */
    public final int                                     position;

    public ItemClickListener(MusicAdapter adapter, MusicBean musicBean, int position) {
        this.clickType = 3;
        this.data = adapter;
        this.holder = musicBean;
        this.position = position;
    }

    public ItemClickListener(CommonBaseAdapter commonBaseAdapter, ViewHolder viewHolder, int position) {
        this.clickType = 0;
        this.data = commonBaseAdapter;
        this.holder = viewHolder;
        this.position = position;
    }

    public ItemClickListener(BookAdapter bookAdapter, MaterialBean materialBean, int position) {
        this.clickType = 1;
        this.data = bookAdapter;
        this.holder = materialBean;
        this.position = position;
    }

    public ItemClickListener(HomeAdapter homeAdapter, BannerBean bannerBean, int position) {
        this.clickType = 2;
        this.data = homeAdapter;
        this.holder = bannerBean;
        this.position = position;
    }
    @Override
    public final void onClick(View view) {
        switch (clickType) {
            case 0: {
                CommonBaseAdapter adapter = ((CommonBaseAdapter) this.data);
                ViewHolder viewHolder = ((ViewHolder) this.holder);
                int position = this.position;
                ViewHolderUpdater updater = adapter.onItemClickListener;
                // With no item listener on the adapter the click is ignored; otherwise the
                // listener receives the holder, the item read from adapter.data at the captured
                // position, and the position.
                if (updater != null) {
                    updater.bind(viewHolder,adapter.data.get(position),position);
                }
                break;
            }
            case 1: {
                BookAdapter adapter = ((BookAdapter) data);
                MaterialBean materialBean = ((MaterialBean) holder);
                int position = this.position;
                // When checkLoginWithPage returns false the click ends here without sending any
                // request.
                if (!AppUtils.checkLoginWithPage(adapter.context, "收藏乐谱")) {
                    return;
                }
                // Types 103 and 101, or no book list presenter, go through the practice listener.
                if (adapter.type == 103 || adapter.type == 101 || adapter.presenter == null) {
                    // With no listener on the adapter, this branch sends nothing.
                    if (adapter.listener != null) {
                        // The current favourite state picks the request: a favourited book is
                        // removed with delFavoriteBook and any other book is saved with
                        // saveFavoriteBook, both keyed by its id under bookId.
                        boolean fav = materialBean.isFav();
                        long id = materialBean.getId();
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("bookId", id);
                        if (fav) {
                            // The request runs on the io scheduler and its result is delivered on
                            // the Android main thread. The observer receives the listener, the
                            // adapter type, the row position and the id.
                            RetrofitClient.getApiService().delFavoriteBook(params)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new practice.CancelFavoriteObserver(adapter.listener,
                                            adapter.type, position, id));
                        } else {
                            RetrofitClient.getApiService().saveFavoriteBook(params)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new practice.AddFavoriteObserver(adapter.listener,
                                            adapter.type, position, id));
                        }
                    }
                } else {
                    // Sends the same two requests as the branch above, but these observers take
                    // the presenter instead of the listener and receive no adapter type.
                    if (adapter.presenter != null) {
                        boolean fav = materialBean.isFav();
                        long id = materialBean.getId();
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("bookId", id);
                        if (fav) {
                            RetrofitClient.getApiService().delFavoriteBook(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CancelFavoriteObserver(adapter.presenter, position, id));
                        } else {
                            RetrofitClient.getApiService().saveFavoriteBook(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AddFavoriteObserver(adapter.presenter, position, id));
                        }
                    }
                }
                break;
            }
            case 2: {
                HomeAdapter adapter = (HomeAdapter) data;
                BannerBean bannerBean = (BannerBean) holder;
                int index = this.position;

                // Logs the click before any login check, so it is recorded even when the banner
                // does not open; banner_index is one-based, so position 0 is sent as 1.
                AnalyticsUtils.trackAppClick("竖版首页", "金刚区按钮",
                    new Object[]{"banner_name", bannerBean.getName()},
                    new Object[]{"banner_index", index + 1},
                    new Object[]{"$url", bannerBean.getBannerUrl()});

                // A banner that needs login opens only when checkLoginWithPage returns true; any
                // other banner opens at once.
                if (bannerBean.isNeedLogin()) {
                    if (AppUtils.checkLoginWithPage(adapter.context, "金刚区")) {
                        UrlRouter.openBanner(adapter.context, bannerBean);
                    }
                } else {
                    UrlRouter.openBanner(adapter.context, bannerBean);
                }
                break;
            }
            default: {
                MusicAdapter adapter1 = (MusicAdapter) this.data;
                MusicBean musicBean = (MusicBean) this.holder;
                int position1 = this.position;
                // This click only builds and shows the confirmation dialog with its button texts,
                // title and message; nothing is removed yet.
                MessageDialog2 dialog = new MessageDialog2(adapter1.context);
                dialog.cancelButton.setText("取消");
                dialog.confirmButton.setText("确认删除");
                dialog.titleView.setText("确认删除该曲目吗？");
                dialog.contentView.setText("删除后该曲目将不展示在最近练习曲目里哦～");
                dialog.cancelButton.setOnClickListener(new ViewClickListener(dialog));
                // The confirm button receives the adapter, dialog, track and position, so any
                // removal waits for that press; the cancel button's listener is given only the
                // dialog.
                dialog.confirmButton.setOnClickListener(new ItemActionListener(adapter1, dialog, musicBean, position1));
                dialog.show();
            }
        }
    }
}
