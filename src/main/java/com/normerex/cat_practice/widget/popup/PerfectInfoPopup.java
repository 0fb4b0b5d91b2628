/*
 * Popup holding one notice TextView bound by id; its dismiss simply delegates to
 * PopupWindow.dismiss.
 */
package com.normerex.cat_practice.widget.popup;

import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.normerex.cat_practice.R;

public class PerfectInfoPopup extends PopupWindow {

    @BindView(R.id.tv_pop_notice)
    public TextView tvPopNotice;

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
