package com.normerex.cat_practice.base;

import androidx.fragment.app.Fragment;

/**
 * 页面 Fragment 的基类，子类自己在 onCreateView 里创建布局
 */
public abstract class BaseFragment extends Fragment {
}
