/*
 * Serves a BookActivity list in two roles. As a row binder it opens MusicActivity for the bound
 * MaterialBean. As an RxJava consumer it takes MusicBean events and syncs the matching row's
 * favorite flag in the activity's adapter. Both paths work through the single activity passed to
 * the constructor.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;

import com.normerex.cat_practice.base.adapter.ViewHolder;
import com.normerex.cat_practice.bean.MaterialBean;
import com.normerex.cat_practice.bean.MusicBean;
import com.normerex.cat_practice.module.book.BookActivity;
import com.normerex.cat_practice.module.music.MusicActivity;

import app.ui.callback.ViewHolderUpdater;

import io.reactivex.functions.Consumer;

import java.util.Objects;

/**
 * 点击某个item 根据 type 判断 跳转到的界面
 */
public final class BookMusicListener implements ViewHolderUpdater, Consumer {

    public final BookActivity activity;

    public BookMusicListener(BookActivity activity, int defaultValue) {
        this.activity = activity;
    }

    @Override
    public void bind(ViewHolder viewHolder, Object o, int i) {

        BookActivity activity = this.activity;
        MaterialBean MaterialBean = (MaterialBean) o;
        int defaultValue = BookActivity.defaultValue;

        Objects.requireNonNull(activity);

        String title = MaterialBean.getName();

        int type;

        // A non-positive id selects the favorites entry. For example, id 0 sends type 103 with a
        // fixed title, while id 5 sends type 104 with the item's own name, and either way the id
        // itself is passed as param_book_id.
        if (MaterialBean.getId() <= 0) {  //我收藏的课程
            type = 103;
            title = "我收藏的曲目";
        } else {
            type = 104;
        }

        activity.startActivity(
                new Intent(activity, MusicActivity.class)
                        .putExtra("param_type", type)
                        .putExtra("param_title", title)
                        .putExtra("param_book_id", MaterialBean.getId()/*当前课程id*/)
        );
    }

    //事件监听
    @Override
    public void accept(Object o) {
        BookActivity activity = this.activity;
        MusicBean MusicBean = (MusicBean) o;
        int defaultValue = BookActivity.defaultValue;

        Objects.requireNonNull(activity);

        // Null events and id 0 return before the scan, so they never touch a row.
        if (MusicBean == null || MusicBean.getId() == 0L) {
            return;
        }
        if (activity.adapter.data.size() > 0) {
            for (int i = 0; i < activity.adapter.data.size(); i++) {
                // Only the first row with an equal id is updated and redrawn: isFavorite 1 sets
                // fav true, and any other value sets it false. An empty list skips the loop
                // entirely.
                if (((MaterialBean) activity.adapter.data.get(i)).getId() == MusicBean.getId()) {
                    ((MaterialBean) activity.adapter.data.get(i)).setFav((MusicBean.getIsFavorite() == 1) ? true : false);
                    activity.adapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }
}
