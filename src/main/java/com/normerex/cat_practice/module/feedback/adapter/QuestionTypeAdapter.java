/*
 * Shows each feedback option bean as a text label whose look follows the bean's check flag. When
 * checked it gets the blue rounded background with white text. When unchecked it gets the
 * transparent background with the 999999 colour.
 */
package com.normerex.cat_practice.module.feedback.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.normerex.cat_practice.R;
import com.normerex.cat_practice.base.adapter.ViewHolder;
import com.normerex.cat_practice.base.adapter.base.CommonBaseAdapter;
import com.normerex.cat_practice.bean.FeedBackQTBean;

public class QuestionTypeAdapter extends CommonBaseAdapter {


    public QuestionTypeAdapter(Context context) {
        super(context,null,false);
    }

    @Override
    public void convert(ViewHolder viewHolder, Object item, int position) {
        FeedBackQTBean bean = (FeedBackQTBean) item;
        TextView optionView = viewHolder.getView(R.id.category_name);
        optionView.setText(bean.getFeedbackOption());
        // Background and text colour are set in both cases, so a label bound earlier to a checked
        // bean cannot keep the checked look when bound to an unchecked one.
        optionView.setBackground(ContextCompat.getDrawable(context, bean.isCheck()? R.drawable.shape_corner_blue_4_bg: R.drawable.transparent_bg));
        optionView.setTextColor(ContextCompat.getColor(context, bean.isCheck()? R.color.white: R.color.color_999999));

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.view_category_name;
    }


}
