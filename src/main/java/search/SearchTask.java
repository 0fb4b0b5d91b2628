/*
 * A deferred UI step for the search activity, chosen by `kind`. Kind 0 fixes the detail panel's
 * height at its measured value, but only while the activity context is still valid, so a late run
 * after teardown does nothing. Any other kind smooth-scrolls the music list to the current track's
 * index when both the track and the fragment exist.
 */
package search;

import android.view.ViewGroup;

import com.normerex.cat_practice.bean.MusicBean;
import com.normerex.cat_practice.module.search.SearchActivity;
import com.normerex.cat_practice.utils.AppUtils;

public final class SearchTask implements Runnable {
    public final int kind;
    public final SearchActivity activity;

    public SearchTask(SearchActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                SearchActivity a = activity;
                if (AppUtils.isContextValid(a)) {
                    ViewGroup.LayoutParams params = a.layoutDetail.getLayoutParams();
                    if (params != null) {
                        // The measured height is only meaningful after layout, which is why this
                        // runs as a posted task.
                        params.height = a.layoutDetail.getMeasuredHeight();
                        a.layoutDetail.setLayoutParams(params);
                    }
                }
                break;
            }
            default: {
                SearchActivity a = activity;
                MusicBean b = a.currentMusic;
                if (b != null && a.musicFragment != null) {
                    int index = b.getCurIndex();
                    a.musicFragment.recyclerView.smoothScrollToPosition(index);
                }
                break;
            }
        }
    }
}
