/*
 * Binds each list item, cast to a String, into one text view of a fixed row layout; the base
 * adapter is constructed with null and true.
 */
package com.normerex.cat_practice.module.mine;

import android.content.Context;

import com.normerex.cat_practice.base.adapter.ViewHolder;
import com.normerex.cat_practice.base.adapter.base.CommonBaseAdapter;

public class InternetCheckAdapter extends CommonBaseAdapter {
    public InternetCheckAdapter(Context context) {
        super(context, null, true);
    }

    @Override
    public int getItemLayoutId() {
        return 2131492985;
    }

    @Override
    public void convert(ViewHolder holder, Object t, int position) {
        // The cast throws ClassCastException for any item that is not a String, and a null item
        // passes through as null text.
        holder.setText(2131297143, (String) t);
    }
}
