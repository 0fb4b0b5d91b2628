/*
 * Supplies one grid page per category to an AutoHeightViewPager. Each page is a RecyclerView with
 * a GridLayoutManager of spanCount columns, filled by converting that category's series list into
 * material entries through AppUtils.seriesToMaterials. Every built page is also recorded in
 * pager.pageViews under its position. The constructor records page 0 before the pager instantiates
 * anything. instantiateItem then builds the requested page, gives it a BannerCallback made from
 * the category and its first material, and adds it to the container.
 */
package com.normerex.cat_practice.module.practice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.normerex.cat_practice.base.adapter.base.BaseAdapter;
import com.normerex.cat_practice.bean.CategoryBean;
import com.normerex.cat_practice.bean.MaterialBean;
import com.normerex.cat_practice.bean.SeriesBean;
import com.normerex.cat_practice.module.book.BookAdapter;
import com.normerex.cat_practice.utils.AppUtils;
import com.normerex.cat_practice.widget.AutoHeightViewPager;

import java.util.ArrayList;
import java.util.List;

import app.recognize.BannerCallback;

public class PracticeMaterialAdapter extends PagerAdapter {

    /**
     * Columns per grid row; PracticeRoomAdapter passes its columnCount here.
     */
    public final int spanCount;

    public final ArrayList<CategoryBean> categories;

    public final AutoHeightViewPager pager;

    public PracticeMaterialAdapter(AutoHeightViewPager pager, ArrayList<CategoryBean> categories, int spanCount) {

        this.pager = pager;
        this.categories = categories;
        this.spanCount = spanCount;

        Context context = pager.getContext();

        // Builds a page-0 list up front and stores it in pageViews without adding it to any
        // container. When the pager later instantiates position 0, instantiateItem overwrites that
        // map entry with its own list.
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false));

        BaseAdapter<MaterialBean> recommendAdapter = new BookAdapter(context, 105);
        // Nothing is recorded when the category list is empty or when the first category has no
        // series.
        if (categories.size() > 0) {
            CategoryBean categoryBean = categories.get(0);
            ArrayList<SeriesBean> seriesList = categoryBean.getSeriesList();
            if (seriesList != null && seriesList.size() > 0) {
                List<MaterialBean> materialBeans = AppUtils.seriesToMaterials(seriesList);
                recommendAdapter.setNewData(materialBeans);
                recyclerView.setAdapter(recommendAdapter);
                pager.pageViews.put(0, recyclerView);
            }
        }
    }

    @Override
    public int getCount() {
        // A null category list counts as zero pages.
        return categories != null ? categories.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
        // The RecyclerView returned by instantiateItem is itself the page key, so identity
        // comparison is enough.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false));

        BookAdapter categoryAdapter = new BookAdapter(context, 105);
        // Loops over every category but acts only when i equals position and that category has a
        // non-empty series list. For example, with three categories and position 1, only
        // categories.get(1) is converted.
        for (int i = 0; i < categories.size(); i++) {
            CategoryBean categoryBean = categories.get(i);
            ArrayList<SeriesBean> seriesList = categoryBean.getSeriesList();
            if (seriesList != null && seriesList.size() > 0) {
                if (i == position) {
                    List<MaterialBean> materialBeans = AppUtils.seriesToMaterials(seriesList);
                    categoryAdapter.setNewData(materialBeans);
                    recyclerView.setAdapter(categoryAdapter);
                    // The first converted material is handed to the click handler together with
                    // the context and category.
                    MaterialBean materialBean = materialBeans.get(0);
                    categoryAdapter.onItemClickListener = new BannerCallback(materialBean, context, categoryBean);
                    container.addView(recyclerView);
                    pager.pageViews.put(position, recyclerView);
                }
            }
        }
        // This view is the key later passed to isViewFromObject and destroyItem.
        return recyclerView;
    }
}
