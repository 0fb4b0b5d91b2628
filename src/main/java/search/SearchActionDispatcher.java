/*
 * Routes list-item clicks and Rx events from the search screen to the SearchActivity it holds. The
 * `kind` given at construction picks which branch runs. For `bind`, 1 means a history record and
 * any other value means a hot-search string. For `accept`, 3 means a trace-id reset, 4 means a
 * room event, and any other value means a downloaded file. The same class also declares the
 * clear-text and action callback interfaces.
 */
package search;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.normerex.cat_practice.base.adapter.ViewHolder;
import com.normerex.cat_practice.bean.EventBean;
import com.normerex.cat_practice.bean.SearchRecordBean;
import com.normerex.cat_practice.bean.TraceIdBean;
import com.normerex.cat_practice.module.search.SearchActivity;
import com.normerex.cat_practice.widget.ClearEditTextView;

import app.base.ActionHost;
import app.util2.AnalyticsUtils;
import io.reactivex.functions.Consumer;
import app.ui.callback.ViewHolderUpdater;

import java.io.File;

public final class SearchActionDispatcher
        implements ViewHolderUpdater, ClearEditTextView.ClearCallback, ActionHost.ActionCallback,
        Consumer {
    public final SearchActivity activity;
    public final int kind;


    public SearchActionDispatcher(
            SearchActivity activity, int kind
    ) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void bind
            (ViewHolder holder, Object obj, int position) {
        // The `default` label is written first but still matches only kinds other than 1, so case
        // 1 is not swallowed by it.
        switch (kind) {
            default: {
                SearchActivity a = activity;
                String content = (String) obj;
                // The trimmed keyword is recorded, but the untrimmed content is what goes into the
                // search box.
                if (!TextUtils.isEmpty(content)) {
                    a.recordSearch("热门搜索", content.trim());
                }
                // The flag is set before `setText`, so it is already true when the box text
                // changes.
                a.autoSearch = true;
                a.etSearch.setText(content);
                a.etSearch.setSelection(content.length());
                // The cursor is placed at the end of the text, then a fresh search starts with the
                // activity's current search type.
                a.startSearch(a.searchType, true);
                break;
            }
            case 1: {
                SearchActivity a = activity;
                SearchRecordBean record = (SearchRecordBean) obj;
                // Rank is one-based, so the first row (position 0) is reported as "1".
                AnalyticsUtils.trackAppClick("最近搜索", "点击最近搜索",
                        new String[]{"recent_search_rank", (position + 1) + ""},
                        new String[]{"recent_search_key", record.getSearchKey()});
                String searchKey = record.getSearchKey();
                if (!TextUtils.isEmpty(searchKey)) {
                    a.recordSearch("历史搜索", searchKey.trim());
                }
                a.autoSearch = true;
                a.etSearch.setText(searchKey);
                a.etSearch.setSelection(searchKey.length());
                a.startSearch(a.searchType, true);
                break;
            }
        }
    }

    @Override
    public void accept(Object o) {
        switch (kind) {
            default: {
                SearchActivity a = activity;
                // Any kind other than 3 or 4 treats the event as a file. The web view is hidden
                // and the SVG list is shown so the added file is visible.
                File file = (File) o;
                if (a.webView != null) {
                    a.webView.setVisibility(View.GONE);
                }
                a.recyclerSvg.setVisibility(View.VISIBLE);
                a.svgAdapter.addFile(file);
                break;
            }
            case 3: {
                SearchActivity a = activity;
                TraceIdBean traceIdBean = (TraceIdBean) o;
                // The trace id is cleared only for a non-null bean with `isReset` set. The current
                // music item is cleared too, so both stay in step.
                if (traceIdBean != null && traceIdBean.isReset){
                    a.traceId = "";
                    if (a.currentMusic != null) {
                        a.currentMusic.setTraceId("");
                    }
                }
                break;
            }
            case 4: {
                Activity a = activity;
                EventBean eventBean = (EventBean) o;
                // Only the quit-room and back-to-practice event ids close the activity; other
                // events are ignored.
                if (eventBean.getEventId() == EventBean.EVENT_QUIT_ROOM || eventBean.getEventId() == EventBean.EVENT_BACK_PRACTICE) {
                    a.finish();
                }
                break;
            }
        }


    }

}
