/*
 * Keeps the material pager's category tab strip and the practice room fragment in step when the
 * pager changes page. The base listener first moves the tab selection. Then the pager is told the
 * new page, the chosen category's id is stored on the fragment, and a task built from the fragment
 * callback is posted to the fragment's play list.
 */
package com.normerex.cat_practice.module.practice.adapter;

import androidx.appcompat.widget.b_2;

import com.google.android.material.tabs.TabLayout;
import com.normerex.cat_practice.bean.CategoryBean;
import com.normerex.cat_practice.module.practice.PracticeRoomFragment;
import com.normerex.cat_practice.module.practice.PracticeRoomFragment.PracticeRoomCallback;

import java.util.ArrayList;

public class CategoryPageChangeListener extends TabLayout.TabLayoutOnPageChangeListener {

    public final PracticeRoomAdapter adapter;
    public final ArrayList categories;

    public CategoryPageChangeListener(PracticeRoomAdapter adapter, TabLayout tabLayout, ArrayList categories) {
        super(tabLayout);
        this.adapter = adapter;
        this.categories = categories;
    }

    @Override
    public void onPageSelected(int position) {
        // super runs first so the tab strip follows the page before the other updates.
        super.onPageSelected(position);
        adapter.materialPager.setCurrentPage(position);
        // categories holds CategoryBean items in pager order, so position indexes the category
        // shown on that page.
        int categoryId = ((CategoryBean) (categories.get(position))).getId();
        PracticeRoomCallback callback = (PracticeRoomCallback) adapter.tabListener;
        PracticeRoomFragment fragment = callback.getFragment();
        fragment.categoryId = categoryId;
        fragment.recyclerPlay.post(new b_2(callback));
    }
}
