/*
 * Serves a recent-practice panel in two roles. As a load-more callback it requests the next page
 * of recent music. As an item-click handler it closes the popup and, only when the tapped piece
 * differs from the panel's current music, records an analytics click and opens that piece.
 */
package app.classroom.selector;

import app.ui.callback.BooleanCallback;
import app.ui.callback.ViewHolderUpdater;
import app.util2.AnalyticsUtils;
import com.normerex.cat_practice.base.adapter.ViewHolder;
import com.normerex.cat_practice.bean.MusicBean;
import com.normerex.cat_practice.module.classroom.ClassRoomActivity;

public final class RecentMusicClickListener implements BooleanCallback, ViewHolderUpdater {

    public final RecentMusicPanel panel;

    public RecentMusicClickListener(RecentMusicPanel panel, int type) {
        this.panel = panel;
    }

    @Override
    public void onChanged(boolean b) {
        RecentMusicPanel recentMusicPanel = this.panel;
        // Advances the shared page first, so page 1 becomes a request for page 2 with size 30.
        recentMusicPanel.presenter.loadRecentMusic(++recentMusicPanel.pageIndex, 30);
    }

    @Override
    public void bind(ViewHolder viewHolder, Object obj, int position) {
        MusicBean bean = (MusicBean) obj;
        RecentMusicPanel recentMusicPanel = this.panel;
        if (recentMusicPanel.popupWindow != null) {
            recentMusicPanel.popupWindow.dismiss();
        }
        MusicBean musicBean = recentMusicPanel.currentMusic;
        // Tapping the current piece, matched by id, only closes the popup.
        if (musicBean == null || musicBean.getId() != bean.getId()) {
            AnalyticsUtils.trackAppClick(
                    "练琴教室首页", "最近练习曲目",
                    new String[]{"element_type", "切换曲目浮窗"},
                    new String[]{"music_score_id", String.valueOf(bean.getId())},
                    new String[]{"music_score_name", bean.getMusicName()},
                    new String[]{"teaching_book_id", String.valueOf(bean.getBookId())},
                    new String[]{"teaching_book_name", bean.getBookName()}
            );
            // Set before openMusic, so the bean carries this source when it is opened.
            bean.setTrackFrom("练琴教室首页");
            ClassRoomActivity.openMusic(recentMusicPanel.activity, bean);
        }
    }
}
