/*
 * Pages through a list of BaseFragment instances, using the list's size as the page count and its
 * element at each position as the page.
 */
package com.normerex.cat_practice.module.piano.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.normerex.cat_practice.base.BaseFragment;

import java.util.List;

public class FragmentAdapter extends FragmentStatePagerAdapter {

    public List<BaseFragment> fragments;

    public FragmentAdapter(@NonNull FragmentManager fm, List<BaseFragment> fragments) {
        // With this behaviour only the current page reaches RESUMED; the others stop at STARTED,
        // so their onResume runs when they become current.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
