/*
 * Renders the weekly report's label tabs from MusicLabelListBean items, reading only each label's
 * description and check flag. The checked tab gets full-strength text and a rounded orange
 * background. Other tabs get a half-transparent version of the same text colour and no background.
 */
package com.normerex.cat_practice.module.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.normerex.cat_practice.R;
import com.normerex.cat_practice.base.adapter.ViewHolder;
import com.normerex.cat_practice.base.adapter.base.CommonBaseAdapter;
import com.normerex.cat_practice.bean.WeekLabeBean;

import java.util.List;

/**
 * 周报列表标签切换
 */

public class WeeklyLabeAdapter extends CommonBaseAdapter<WeekLabeBean.MusicLabelListBean> {
    public WeeklyLabeAdapter(Context context, List<WeekLabeBean.MusicLabelListBean> list) {
        super(context, null, false);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_course_label;
    }

    @Override
    public void convert(ViewHolder viewHolder, WeekLabeBean.MusicLabelListBean obj, int position) {

        WeekLabeBean.MusicLabelListBean infoBean =
                (WeekLabeBean.MusicLabelListBean) obj;

        TextView tvName = (TextView) viewHolder.getView(R.id.tv_name);
        tvName.setText(infoBean.getMusicLabelDesc());

        // Styling follows the check flag at bind time, so a changed flag only shows once the row
        // is bound again.
        if (infoBean.isCheck()) {
            tvName.setTextColor(Color.parseColor("#8C3202"));
            tvName.setBackgroundResource(R.drawable.round_orange_fa9920_2);
        } else {
            // "#808C3202" is the checked colour with alpha 0x80, about half opacity.
            tvName.setTextColor(Color.parseColor("#808C3202"));
            // Resource 0 clears the background, so a recycled view does not keep the checked tab's
            // drawable.
            tvName.setBackgroundResource(0);
        }

    }
}
