/*
 * Opens the product detail page for the bound combo on click by appending the combo id as
 * productId, so id 42 gives detailUrl followed by ?productId=42.
 */
package app.home;

import android.view.View;

import com.normerex.cat_practice.bean.ComboList;
import com.normerex.cat_practice.module.home.HomeAdapter;

import app.util2.UrlRouter;

/**
 * 套餐点击事件监听器
 */
public final class ComboClickListener implements View.OnClickListener {

    public final int type;
    public final HomeAdapter adapter;
    public final ComboList combo;

    public ComboClickListener(HomeAdapter adapter, ComboList combo, int type) {
        this.type = type;
        this.adapter = adapter;
        this.combo = combo;

    }

    @Override
    public final void onClick(View v) {
        // Type 0 and the default branch build the same URL, so the type value does not change
        // where the click goes.
        switch (type) {
            case 0:
                UrlRouter.openUrl(adapter.context, UrlRouter.detailUrl + "?productId=" + combo.getId());
                break;

            default:
                UrlRouter.openUrl(adapter.context, UrlRouter.detailUrl + "?productId=" + combo.getId());
                break;
        }
    }

}
