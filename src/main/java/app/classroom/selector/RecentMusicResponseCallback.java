/*
 * Appends each page of recent music to the panel, drops special entries, marks the panel's current
 * piece, and stops paging when a page comes back short.
 */
package app.classroom.selector;

import com.normerex.cat_practice.bean.BookBean;
import com.normerex.cat_practice.bean.MusicBean;

import java.util.ArrayList;
import java.util.List;

public class RecentMusicResponseCallback implements ListResultCallback {
    public final RecentMusicPanel panel;

    public RecentMusicResponseCallback(RecentMusicPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onBooksLoaded(List<BookBean> books) {
        // No-op for music response handler
    }

    @Override
    public void onMusicLoaded(List<MusicBean> musics) {
        if (musics != null && !musics.isEmpty()) {
            List<MusicBean> list = new ArrayList<>();
            int position = -1;
            for (int i = 0; i < musics.size(); i++) {
                MusicBean bean = musics.get(i);
                if (bean.getId() == panel.currentMusic.getId()) {
                    bean.setSelect(true);
                    if (bean.getIsSpecial() == 0) {
                        // Index in the whole accumulated list: with 30 rows already held and the
                        // match at filtered index 4 of this page, position is 34.
                        position = panel.musicList.size() + list.size();
                    }
                }
                if (bean.getIsSpecial() == 0) {
                    list.add(bean);
                }
            }
            panel.musicList.addAll(list);
            panel.adapter.setNewData(panel.musicList);
            // Scrolls only for the first page, so later pages do not move the list.
            if (panel.pageIndex == 1 && position != -1) {
                if (panel.recyclerView.getChildCount() == 0) {
                    final int selected = position;
                    panel.recyclerView.post(() -> RecentMusicPanel.scrollToSelected(panel, selected));
                } else {
                    RecentMusicPanel.scrollToSelected(panel, position);
                }
            }
            // Compares the raw page size, before specials are dropped, so a full page of 30 keeps
            // paging even if fewer rows were shown.
            if (musics.size() == 30) {
                return;
            }
        }
        // Reached for null, empty or short pages.
        panel.adapter.loadMoreEnabled = false;
        panel.adapter.refresh();
    }
}
