/*
 * Serves the country-code page in two roles. As a ViewHolderUpdater, bind returns the tapped
 * entry's code to the calling page and closes this one. As the side bar's letter listener,
 * onLetterChange scrolls the list to the first entry whose getFirstNameAt value equals the letter.
 */
package u1;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.normerex.cat_practice.base.adapter.ViewHolder;
import com.normerex.cat_practice.bean.CountryCodeBean;
import com.normerex.cat_practice.module.login.CountryCodeActivity;
import com.normerex.cat_practice.widget.azlist.AZSideBarView;

import app.ui.callback.ViewHolderUpdater;

/**
 * 国际码页的两个监听：kind 0 点选一项后把国际码带回上一页，kind 1 侧边字母变化时列表滚到该字母。
 */
public final class CountryCodeListener implements ViewHolderUpdater, AZSideBarView.OnLetterChangeListener {
    public final int kind;
    public final CountryCodeActivity activity;

    public CountryCodeListener(CountryCodeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void bind(ViewHolder viewHolder, Object obj, int position) {
        CountryCodeBean codeBean = (CountryCodeBean) obj;
        // The code goes back under the key "countryCode" with RESULT_OK; finish comes after
        // setResult so the result is already set when the page closes.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("countryCode", codeBean.getCode()));
        activity.finish();
    }

    @Override
    public void onLetterChange(String letter) {
        // getItemCount may count an empty or footer view too, which has no country behind it.
        int count = activity.sideItemAdapter.getItemCount();
        try {
            for (int i = 0; i < count; i++) {
                // TextUtils.equals accepts nulls, so an entry with no first name simply does not
                // match.
                if (TextUtils.equals(activity.sideItemAdapter.getFirstNameAt(i), letter)) {
                    ((LinearLayoutManager) activity.recyclerView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                    return;
                }
            }
        } catch (IndexOutOfBoundsException e) {
            // past the last country: the letter has none
        }
    }
}
