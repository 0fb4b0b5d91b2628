/*
 * Serves the textbook search results fragment in two roles. As a row binder, it records click
 * analytics for a tapped textbook and opens MusicActivity for it. As an RxJava consumer, it syncs
 * favorite state or clears the trace id, and the constructor's mode picks which: 1 expects a
 * BookBean favorite update, and any other value expects a TraceIdBean. The fragment's keyword,
 * traceId and bookAdapter data are read and written directly, so they must be set before events
 * arrive.
 */
package app.search.listener;

import android.content.Intent;

import app.ui.callback.ViewHolderUpdater;
import app.util2.AnalyticsUtils;
import app.util2.AppUtils;

import com.normerex.cat_practice.base.adapter.ViewHolder;
import com.normerex.cat_practice.bean.BookBean;
import com.normerex.cat_practice.bean.MaterialBean;
import com.normerex.cat_practice.bean.TraceIdBean;
import com.normerex.cat_practice.module.music.MusicActivity;
import com.normerex.cat_practice.module.search.fragment.SearchBookFragment;

import io.reactivex.functions.Consumer;

public final class SearchBookListener implements ViewHolderUpdater, Consumer {
    /**
     * Selects the behaviour of accept() only; bind() ignores it.
     */
    public final int mode;
    public final SearchBookFragment fragment;

    public SearchBookListener(SearchBookFragment searchBookFragment, int mode) {
        this.mode = mode;
        this.fragment = searchBookFragment;
    }

    @Override
    public void bind(ViewHolder viewHolder, Object obj, int position) {
        SearchBookFragment searchBookFragment = this.fragment;
        MaterialBean material = (MaterialBean) obj;
        // The click index sent here is one-based (1 for the first row), whereas result_index in
        // the next event is the raw zero-based position.
        AnalyticsUtils.trackAppClick("搜索结果", "点击教材搜索结果",
                new String[] {
                        "results_click_index", String.valueOf(position + 1)
                },
                new String[] {
                        "search_result", com.normerex.cat_practice.utils.AppUtils.removeEmTags(material.getName())
                },
                new String[] {
                        "search_key", searchBookFragment.keyword
                });
        AnalyticsUtils.trackEvent("$AppClick",
                new String[] {
                        "$title", "搜索结果页"
                },
                new String[] {
                        "result_type", "教材"
                },
                new String[] {
                        "$element_content", "点击教材"
                },
                new String[] {
                        "result_index", String.valueOf(position)
                },
                new String[] {
                        "teaching_book_id", String.valueOf(material.getId())
                },
                new String[] {
                        "teaching_book_name", AppUtils.fromHtml(material.getName())
                },
                new String[] {
                        "trace_id", searchBookFragment.traceId
                }
        );
        // The extras pass the fragment's current trace id, the fixed param_type 104, the
        // tag-stripped title and the book id to MusicActivity.
        Intent intent = new Intent(searchBookFragment.getActivity(), (Class<?>) MusicActivity.class);
        intent.putExtra("traceId", searchBookFragment.traceId);
        intent.putExtra("param_type", 104);
        intent.putExtra("param_title", com.normerex.cat_practice.utils.AppUtils.removeEmTags(material.getName()));
        intent.putExtra("param_book_id", material.getId());
        searchBookFragment.startActivity(intent);
    }

    @Override
    public void accept(Object obj) {
        switch (this.mode) {
            case 1:
                BookBean bookBean = (BookBean) obj;
                SearchBookFragment searchBookFragment2 = this.fragment;
                // Nothing is updated for a null bean, an id of 0 or an empty result list.
                if (bookBean == null || bookBean.getId() == 0 || searchBookFragment2.bookAdapter.data.size() <= 0) {
                    return;
                }
                // Only the first row with a matching id is changed: an isFavorite of 1 becomes
                // true and any other value false, and only that row is redrawn.
                for (int index = 0; index < searchBookFragment2.bookAdapter.data.size(); index++) {
                    if (((MaterialBean) searchBookFragment2.bookAdapter.data.get(index)).getId() == bookBean.getId()) {
                        ((MaterialBean) searchBookFragment2.bookAdapter.data.get(index)).setFav(bookBean.getIsFavorite() == 1);
                        searchBookFragment2.bookAdapter.notifyItemChanged(index);
                        return;
                    }
                }
                return;
            default:
                TraceIdBean traceIdBean = (TraceIdBean) obj;
                SearchBookFragment searchBookFragment = this.fragment;
                // Only a reset flag clears the trace id; a null bean or one without the flag
                // leaves it as it is.
                if (traceIdBean != null && traceIdBean.isReset) {
                    searchBookFragment.traceId = "";
                    return;
                }
                return;
        }
    }
}
