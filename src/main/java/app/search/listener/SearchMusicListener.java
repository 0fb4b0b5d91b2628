/*
 * Serves the track search results fragment in two roles. As a row binder, it makes a tapped track
 * the single selection, tells the fragment's selectListener and records click analytics. As an
 * RxJava consumer, it copies favorite state into a matching row or clears the trace id. Mode 1
 * means favorite syncing with a MusicBean argument; any other mode expects a TraceIdBean. State
 * lives in the fragment's musicAdapter data and its selectListener, traceId and musicKeyword
 * fields.
 */
package app.search.listener;

import app.ui.callback.ViewHolderUpdater;
import app.util2.AnalyticsUtils;
import app.util2.AppUtils;

import com.normerex.cat_practice.base.adapter.ViewHolder;
import com.normerex.cat_practice.bean.MusicBean;
import com.normerex.cat_practice.bean.TraceIdBean;
import com.normerex.cat_practice.module.search.fragment.SearchMusicFragment;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class SearchMusicListener implements ViewHolderUpdater, Consumer {
    public final int mode;
    public final SearchMusicFragment fragment;

    public SearchMusicListener(SearchMusicFragment searchMusicFragment, int mode) {
        this.mode = mode;
        this.fragment = searchMusicFragment;
    }

    @Override
    public void bind(ViewHolder viewHolder, Object obj, int position) {
        MusicBean musicBean = (MusicBean) obj;
        SearchMusicFragment searchMusicFragment = this.fragment;
        // Tapping a track that is already selected does nothing, so it is neither announced nor
        // tracked again.
        if (!musicBean.isSelect()) {
            if (searchMusicFragment.musicAdapter != null) {
                // Clearing every row first keeps at most one row selected; for example, tapping
                // row 3 after row 1 leaves only row 3 marked.
                for (int index = 0; index < searchMusicFragment.musicAdapter.data.size(); index++) {
                    searchMusicFragment.musicAdapter.data.get(index).setSelect(false);
                }
            }
            musicBean.setSelect(true);
            // A full refresh is used because both the previously selected row and the new one
            // change.
            searchMusicFragment.musicAdapter.notifyDataSetChanged();
            if (searchMusicFragment.selectListener != null) {
                // curIndex is stored only when a listener exists; result_index below reports
                // getCurIndex(), which otherwise keeps its earlier value.
                musicBean.setCurIndex(position);
                searchMusicFragment.selectListener.onMusicSelected(musicBean);
            }
            AnalyticsUtils.trackEvent("$AppClick",
                    new String[] {
                            "$title", "搜索结果页"
                    },
                    new String[] {
                            "result_type", "曲目"
                    },
                    new String[] {
                            "$element_content", "点击曲目"
                    },
                    new String[] {
                            "result_index", String.valueOf(musicBean.getCurIndex())
                    },
                    new String[] {
                            "music_score_id", String.valueOf(musicBean.getId())
                    },
                    new String[] {
                            "music_score_name", AppUtils.fromHtml(musicBean.getMusicName())
                    },
                    new String[] {
                            "teaching_book_id", String.valueOf(musicBean.getBookId())
                    },
                    new String[] {
                            "teaching_book_name", AppUtils.fromHtml(musicBean.getBookName())
                    },
                    new String[] {
                            "trace_id", searchMusicFragment.traceId
                    }
            );
            // This second event uses the one-based position and the fragment's musicKeyword as the
            // search key.
            AnalyticsUtils.trackAppClick("搜索结果", "点击曲目搜索结果",
                    new String[] {
                            "results_click_index", String.valueOf(position + 1)
                    },
                    new String[] {
                            "search_result", com.normerex.cat_practice.utils.AppUtils.removeEmTags(musicBean.getMusicName())
                    },
                    new String[] {
                            "search_key", searchMusicFragment.musicKeyword
                    }
            );
            // Tags the bean with the search-results origin once both events are sent.
            musicBean.setTrackFrom("搜索结果");
        }
    }

    @Override
    public void accept(Object obj) {
        switch (this.mode) {
            case 1:
                MusicBean musicBean = (MusicBean) obj;
                SearchMusicFragment searchMusicFragment2 = this.fragment;
                // The list is read before the null checks, so musicAdapter must be non-null
                // whenever this consumer runs in mode 1.
                List<MusicBean> list = searchMusicFragment2.musicAdapter.data;
                if (musicBean == null || musicBean.getId() == 0 || list.size() <= 0) {
                    return;
                }
                for (int index = 0; index < list.size(); index++) {
                    MusicBean musicBean2 = list.get(index);
                    // Only the first row with the same id gets the raw isFavorite value; the
                    // adapter is not redrawn here, and the listener's onPositionChanged receives
                    // the new value instead.
                    if (musicBean2.getId() == musicBean.getId()) {
                        musicBean2.setIsFavorite(musicBean.getIsFavorite());
                        SearchMusicFragment.OnMusicSelectListener onMusicSelectListener = searchMusicFragment2.selectListener;
                        if (onMusicSelectListener != null) {
                            onMusicSelectListener.onPositionChanged(musicBean.getIsFavorite());
                            return;
                        }
                        return;
                    }
                }
                return;
            default:
                TraceIdBean traceIdBean = (TraceIdBean) obj;
                SearchMusicFragment searchMusicFragment = this.fragment;
                // A reset flag clears the trace id; otherwise the fragment is left untouched.
                if (traceIdBean != null && traceIdBean.isReset) {
                    searchMusicFragment.traceId = "";
                    return;
                }
                return;
        }
    }
}
