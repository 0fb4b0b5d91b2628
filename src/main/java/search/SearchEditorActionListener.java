/*
 * Starts a search when the keyboard's search action fires. An empty box only shows a prompt toast.
 * Otherwise the search runs and the trimmed input is recorded as a custom entry. Returning false
 * leaves the event unconsumed for other handling.
 */
package search;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.normerex.cat_practice.module.search.SearchActivity;

import toast.ToastUtils;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchActivity activity;

    public SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            SearchActivity a = activity;
            if (a.etSearch.getText() != null && TextUtils.isEmpty(a.etSearch.getText().toString())) {
                ToastUtils.show("请输入搜索关键词", Toast.LENGTH_SHORT);
            } else {
                a.startSearch(a.searchType, true);
                a.recordSearch("自定义输入",a.etSearch.getText().toString().trim());
            }
        }
        return false;
    }
}
