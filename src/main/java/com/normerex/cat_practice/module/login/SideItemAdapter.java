/*
 * Renders each CountryCodeBean as a row showing its name and dialling code. getFirstNameAt returns
 * the bean's first-name value at a position, or null while the list is unset or empty.
 */
package com.normerex.cat_practice.module.login;

import android.content.Context;

import com.normerex.cat_practice.R;
import com.normerex.cat_practice.base.adapter.ViewHolder;
import com.normerex.cat_practice.base.adapter.base.CommonBaseAdapter;
import com.normerex.cat_practice.bean.CountryCodeBean;

import java.util.List;

public class SideItemAdapter extends CommonBaseAdapter {

    public SideItemAdapter(Context context) {
        super(context, null, false);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_country_code;
    }

    @Override
    public void convert(ViewHolder holder, Object data, int position) {
        CountryCodeBean codeBean = (CountryCodeBean) data;
        holder.setText(R.id.tv_name, codeBean.getName());
        holder.setText(R.id.tv_code, codeBean.getCode());
    }

    /**
     * Returns null for a null or empty list, but a position outside a non-empty list throws from
     * List.get instead of returning null.
     */
    public String getFirstNameAt(int position) {
        List<CountryCodeBean> data = this.data;
        if (data == null || data.isEmpty()) {
            return null;
        }

        CountryCodeBean codeBean = data.get(position);
        return codeBean.getFirstName();
    }
}
