/*
 * On focus gain, it hides the detail panel and clears the music selection when results exist. On
 * focus loss, it shows the panel again and hides the keyboard.
 */
package search;

import android.view.View;

import com.normerex.cat_practice.module.search.SearchActivity;
import app.util2.KeyboardListener;

/**
 * 搜索框焦点改变监听逻辑。如从有焦点的状态到无状态，需要显示详情
 */

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final SearchActivity activity;

    public SearchFocusListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        SearchActivity a = activity;
        if (hasFocus) {
            // Results are flagged by the string "1", not a boolean.
            if ("1".equals(a.musicFragment.hasResults())) {
                a.layoutDetail.setVisibility(View.GONE);
                if (a.musicFragment !=null && a.currentMusic != null){
                    a.musicFragment.clearSelection(a.currentMusic.getCurIndex());
                }
            }
        } else {
            a.layoutDetail.setVisibility(View.VISIBLE);
            KeyboardListener.hideKeyboard(a,a.etSearch);
        }
    }
}
