/*
 * Receives a book's music list for a MusicSongsPanel, drops special entries, marks the panel's
 * current piece as selected, replaces the adapter's data and scrolls the selection into view. The
 * favourite callbacks are passed unchanged to MusicViewUpdater's static helpers.
 */
package app.classroom.selector;

import app.music.detail.MusicView;
import app.music.detail.MusicViewUpdater;
import com.normerex.cat_practice.bean.MusicBean;
import com.normerex.cat_practice.bean.MusicResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 音乐响应处理类，负责处理音乐相关的回调，并将其反馈给 MusicSongsPanel。
 */
public class MusicResponseHandler implements MusicView {

    public final MusicSongsPanel presenter;

    /**
     * MusicResponseHandler 构造函数。
     *
     * @param presenter 负责显示音乐面板的 MusicSongsPanel 实例。
     */
    public MusicResponseHandler(MusicSongsPanel presenter) {
        this.presenter = presenter;
    }

    /**
     * 音乐列表加载成功时调用，处理列表中的音乐数据并更新面板。
     *
     * @param o 音乐列表数据，包含音乐列表信息。
     */
    @Override
    public void onMusicListLoaded(MusicResp o) {
        // 检查音乐列表是否为空
        if (o.getMusicList() == null || o.getMusicList().isEmpty()) {
            // Leaves the adapter as it is; bindMusic has already cleared it.
            return;
        }

        List<MusicBean> list = new ArrayList<>();
        int position = -1; // 记录当前选择的音乐位置

        // 遍历音乐列表，处理每首音乐
        for (int i = 0, size = o.getMusicList().size(); i < size; i++) {
            MusicBean bean = (MusicBean) o.getMusicList().get(i);
            // 如果音乐的 ID 与当前音乐的 ID 相同，标记为已选中
            if (bean.getId() == presenter.currentMusic.getId()) {
                bean.setSelect(true); // 设置音乐为选中状态
                if (bean.getIsSpecial() == 0) {
                    // Taken before the add, so it is an index into the filtered list: for [S
                    // special, A, C current] the list is [A, C] and position is 1. A special match
                    // is flagged but gives no position.
                    position = list.size(); // 记录选中音乐的位置
                }
            }

            // 只展示非特殊类型的音乐
            if (bean.getIsSpecial() == 0) {
                list.add(bean);
            }
        }

        // 更新面板中的音乐列表
        presenter.adapter.setNewData(list);
        // 如果有选中的音乐，滚动到该位置
        if (position != -1) {
            // No attached children usually means no layout pass has run yet, so the scroll is
            // posted to run after it; scrollToSelected also depends on the child count.
            if (presenter.recyclerView.getChildCount() == 0) {
                final int selected = position;
                presenter.recyclerView.post(() -> MusicSongsPanel.scrollToSelected(presenter, selected));
            } else {
                MusicSongsPanel.scrollToSelected(presenter, position);
            }
        }
    }

    /**
     * 交由 MusicViewUpdater 的默认处理。
     *
     * @param collect 收藏状态
     */
    @Override
    public void setBookFavorite(boolean collect) {
        MusicViewUpdater.notifyFavoriteState(this, collect);
    }

    /**
     * 交由 MusicViewUpdater 的默认处理。
     *
     * @param collect 收藏状态
     */
    @Override
    public void setMusicFavorite(boolean collect) {
        MusicViewUpdater.notifyFavoriteRemoved(this, collect);
    }

    /**
     * 交由 MusicViewUpdater 的默认处理。
     *
     * @param collect 收藏状态
     * @param message 提示信息
     * @param code 状态码
     */
    @Override
    public void onFavoriteResult(boolean collect, String message, int code) {
        MusicViewUpdater.notifyFavoriteResult(this, collect, message, code);
    }
}
