/*
 * Feeds favourite-book pages into the panel's adapter and turns load-more off once a page comes
 * back null, empty or shorter than the page size of 30.
 */
package app.classroom.selector;

import com.normerex.cat_practice.bean.BookBean;
import com.normerex.cat_practice.bean.MusicBean;

import java.util.List;

public class FavoriteBookResponseCallback implements ListResultCallback {
    public final FavoriteBooksPanel panel;

    public FavoriteBookResponseCallback(FavoriteBooksPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onMusicLoaded(List<MusicBean> music) {

    }

    @Override
    public void onBooksLoaded(List<BookBean> books) {
        if (books != null && !books.isEmpty()) {
            panel.adapter.addData(books);
            // A full page of 30 means more may follow, so load-more stays on.
            if (books.size() == 30) {
                return;
            }
        }
        panel.adapter.loadMoreEnabled = false;
        panel.adapter.refresh();
    }
}
