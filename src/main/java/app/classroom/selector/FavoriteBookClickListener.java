/*
 * Serves a favourite-books panel in two roles. As a load-more callback it asks the panel's
 * presenter for the next page. As an item-click handler it closes the panel's popup, records an
 * analytics click and opens the music screen for the tapped book. Both roles read and change state
 * held on the shared panel, chiefly its pageIndex and popupWindow.
 */
package app.classroom.selector;

import android.content.Intent;

import app.ui.callback.BooleanCallback;
import app.ui.callback.ViewHolderUpdater;
import app.util2.AnalyticsUtils;
import com.normerex.cat_practice.base.adapter.ViewHolder;
import com.normerex.cat_practice.bean.BookBean;
import com.normerex.cat_practice.module.music.MusicActivity;

public final class FavoriteBookClickListener implements BooleanCallback, ViewHolderUpdater {

    public final FavoriteBooksPanel panel;

    public FavoriteBookClickListener(FavoriteBooksPanel panel, int type) {
        this.panel = panel;
    }

    @Override
    public void onChanged(boolean b) {
        FavoriteBooksPanel favoriteBooksPanel = this.panel;
        // Pre-increment stores the new page before the request, so from page 1 this asks for page
        // 2 with a page size of 30.
        favoriteBooksPanel.presenter.loadFavoriteBooks(++favoriteBooksPanel.pageIndex, 30);
    }

    @Override
    public void bind(ViewHolder viewHolder, Object obj, int position) {
        BookBean bean = (BookBean) obj;
        FavoriteBooksPanel favoriteBooksPanel = this.panel;
        if (favoriteBooksPanel.popupWindow != null) {
            favoriteBooksPanel.popupWindow.dismiss();
        }
        String str = bean.getBookName();
        // A null name skips this branch and is reported together with the book id.
        if (str != null && str.startsWith("我收藏的曲目")) {
            str = str.replace("\n", "");
            AnalyticsUtils.trackAppClick(
                    "练琴教室首页", "我收藏的教材",
                    new String[]{"element_type", "切换曲目浮窗"},
                    new String[]{"teaching_book_name", str}
            );
        } else {
            AnalyticsUtils.trackAppClick(
                    "练琴教室首页", "我收藏的教材",
                    new String[]{"element_type", "切换曲目浮窗"},
                    new String[]{"teaching_book_id", String.valueOf(bean.getId())},
                    new String[]{"teaching_book_name", str}
            );
        }
        // Ids above 0 select type 104 and all other ids 103; the title is the raw name with
        // newlines kept, unlike the analytics value.
        favoriteBooksPanel.activity.startActivity(((new Intent(favoriteBooksPanel.activity, MusicActivity.class))
                .putExtra("param_type", bean.getId() > 0 ? 104 : 103)
                .putExtra("param_title", bean.getBookName())).putExtra("param_book_id", bean.getId()));
    }
}
