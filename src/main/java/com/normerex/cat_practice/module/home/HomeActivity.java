/*
 * Hosts three tabs, home, practice room and mine, as fragments in one container, showing the
 * selected one and hiding the rest. Fragments are tagged "0", "1" and "2" to match the tab
 * indices. After recreation, onCreate looks fragments up by these tags and restores the saved
 * index. switchTab is the single path for tab changes; it updates icons, records an analytics
 * click and runs the fragment transaction. An event-bus subscription toggles the work hint and
 * forwards login or logout to tabs whose views exist.
 */
package com.normerex.cat_practice.module.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.OnClick;

import com.normerex.cat_practice.R;
import com.normerex.cat_practice.base.BaseFragment;
import com.normerex.cat_practice.base.BaseVActivity;
import com.normerex.cat_practice.bean.EventBean;
import com.normerex.cat_practice.module.mine.MineFragment;
import com.normerex.cat_practice.module.practice.PracticeRoomFragment;
import com.normerex.cat_practice.module.user.UserStatusHelper;
import com.normerex.cat_practice.utils.AppUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import app.home.HomeCallback;
import app.home.HomeHost;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import app.util.AppManager;

import bus.RxBus;
import bus.RxSubscriptions;

import io.reactivex.subjects.Subject;

import toast.ToastUtils;

import app.util2.AnalyticsUtils;
import app.util2.ImageLoader;
import app.util2.StatusBarHelper;

@SuppressLint("NonConstantResourceId")
public class HomeActivity extends BaseVActivity implements HomeHost {

    @BindView(R.id.iv_home)
    public ImageView mIvHome;
    @BindView(R.id.iv_practice)
    public ImageView mIvPractice;
    @BindView(R.id.iv_mine)
    public ImageView mIvMine;


    @BindView(R.id.iv_work_hint)
    public ImageView mIvWorkHint;
    /**
     * Fragment now shown; switchTab compares against it to ignore reselecting the same tab, and
     * hides it before showing the next one.
     */
    public Fragment currentFragment;

    public HomeFragment homeFragment = new HomeFragment();
    public MineFragment mineFragment = new MineFragment();
    public PracticeRoomFragment practiceRoomFragment = new PracticeRoomFragment();
    public ImageView[] tabViews;
    /**
     * One row per tab, in the same order as tabViews: element 0 is the selected icon, element 1
     * the unselected icon.
     */
    public int[][] tabIconResIds;

    /**
     * Ordered by tab index; used only to broadcast login and logout to the tabs.
     */
    public final BaseFragment[] fragments = new BaseFragment[3];

    public static final int DEFAULT_INDEX = 0;
    /**
     * Written to the saved-state bundle under "cur_index" and read back in onCreate.
     */
    public int currentIndex;

    /**
     * Zero at start, so the first back press always shows the toast because the elapsed time far
     * exceeds 2000 ms.
     */
    public long lastBackPressTime;
    public int selectedFragmentIndex = 0;
    public Disposable subscription;
    public UserStatusHelper userSessionHelper;

    /**
     * Read from the intent and copied into the practice fragment each time tab 1 is selected.
     */
    public int practiceCategoryId = 0;


    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void initViews() {
        // 检查是否有等待处理的内容
        if (AppUtils.cachedText != null) {
            try {
                // Any exception is printed and swallowed, and the cached text is still cleared
                // afterwards, so it is handled once whether or not navigation succeeds.
                AppUtils.navigateHome(AppUtils.cachedText);
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppUtils.cachedText = null; // 清空等待状态
        }

        tabViews = new ImageView[]{mIvHome, mIvPractice, mIvMine};
        tabIconResIds = new int[][]{{R.mipmap.ic_tab_home_select, R.mipmap.ic_tab_home_unselect},
                {R.mipmap.ic_tab_category_select, R.mipmap.ic_tab_category_unselect},
                {R.mipmap.ic_tab_mine_select, R.mipmap.ic_tab_mine_unselect},
        };

        homeFragment.hostActivity = this;
        practiceRoomFragment.homeCallback = this;

        // switchTab does not read the fragments array, so it can run before the array is filled
        // below.
        switchTab(selectedFragmentIndex);

        fragments[0] = homeFragment;
        fragments[1] = practiceRoomFragment;
        fragments[2] = mineFragment;

        // 监听事件总线中的 EventBean 事件
        subscription = ((Subject<Object>) RxBus.getInstance().subject).ofType(EventBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(eventBean -> {
                    if (eventBean.getEventId() == EventBean.EVENT_STUDY_ROOM_VISIBILITY_CHANGED) {
                        // The event value is cast to boolean, so this event must carry a Boolean;
                        // anything else throws.
                        boolean isManualEntrance = (boolean) eventBean.getValue();
                        setWorkHintVisible(isManualEntrance);
                    } else if (eventBean.getEventId() == EventBean.EVENT_LOGIN || eventBean.getEventId() == EventBean.EVENT_LOGOUT) {
                        // 登录/登出通知每个已创建的 tab
                        for (BaseFragment fragment : fragments) {
                            // A fragment whose view has not been created, for example a tab never
                            // shown, is skipped.
                            if (fragment.getView() == null) {
                                continue;
                            }
                            // Each fragment is cast to HomeCallback, so all three must implement
                            // it or a ClassCastException is thrown.
                            if (eventBean.getEventId() == EventBean.EVENT_LOGIN) {
                                ((HomeCallback) fragment).onSessionChanged();
                            } else {
                                ((HomeCallback) fragment).logout();
                            }
                        }
                    }
                });
        // Besides AutoDispose ending at ON_DESTROY, the subscription is kept in RxSubscriptions
        // and removed again in onDestroy.
        RxSubscriptions.add(subscription);

    }

    @Override
    public void initStatusBar() {
        StatusBarHelper.translucentStatusBar(this);
        StatusBarHelper.setStatusBarColor(this,
                getResources().getColor(android.R.color.transparent));
        StatusBarHelper.fitSystemWindows(this);
    }



    /**
     * Gives the tab at index its selected icon and every other tab its unselected icon; for index
     * 1, home and mine show unselected and practice shows selected.
     */
    public final void updateTabIcons(int index) {
        if (tabViews == null) {
            tabViews = new ImageView[]{mIvHome, mIvMine};
        }
        for (int i = 0; i < tabViews.length; i++) {
            ImageView iv = tabViews[i];
            if (i == index) {
                iv.setImageResource(tabIconResIds[i][0]);
            } else {
                iv.setImageResource(tabIconResIds[i][1]);
            }
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the FragmentManager holds the earlier fragments. The fields are pointed
        // at those tagged instances instead of the fresh ones from the field initialisers, so
        // switchTab shows them rather than adding duplicates.
        if (savedInstanceState != null) {
            FragmentManager fm = getSupportFragmentManager();

            if (fm.findFragmentByTag("0") != null) {
                homeFragment = (HomeFragment) fm.findFragmentByTag("0");
            } else {
                homeFragment = new HomeFragment();
            }

            if (fm.findFragmentByTag("1") != null) {
                practiceRoomFragment = (PracticeRoomFragment) fm.findFragmentByTag("1");
            } else {
                practiceRoomFragment = new PracticeRoomFragment();
            }


            if (fm.findFragmentByTag("2") != null) {
                mineFragment = (MineFragment) fm.findFragmentByTag("2");
            } else {
                mineFragment = new MineFragment();
            }


            // getInt returns 0 when the key is absent, which selects the home tab.
            int index = savedInstanceState.getInt("cur_index");
            currentIndex = index;
            if (index == 0) {
                // Restoring currentFragment lets switchTab hide the tab that was visible and skip
                // reselecting it.
                currentFragment = homeFragment;
            } else if (index == 1) {
                currentFragment = practiceRoomFragment;
            } else if (index == 2) {
                currentFragment = mineFragment;
            }
            updateTabIcons(index);
        }
        Intent intent = getIntent();
        // Defaults to 0, the home tab, when the extra is missing.
        selectedFragmentIndex = intent.getIntExtra("select_fragment_index", 0);
        practiceCategoryId = intent.getIntExtra("select_practice_category_id", 0);
        userSessionHelper = new UserStatusHelper(this);
        userSessionHelper.checkUserStatus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxSubscriptions.remove(subscription);
    }

    @OnClick({R.id.ll_home, R.id.ll_series, R.id.ll_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_home:
                switchTab(0);
                break;
            case R.id.ll_series:
                switchTab(1);
                break;
            case R.id.ll_mine:
                switchTab(2);
                break;
        }
    }

    /**
     * Does nothing if the hint view is not bound; when it is, the image is loaded even when the
     * view is being hidden.
     */
    public void setWorkHintVisible(boolean isManualEntrance) {
        if (mIvWorkHint != null) {
            mIvWorkHint.setVisibility(isManualEntrance ? View.VISIBLE : View.GONE);
            ImageLoader.Holder.INSTANCE.load(this, R.mipmap.ic_study_room_work_hint, mIvWorkHint);
        }
    }

    public void switchTab(int index) {
        BaseFragment targetFragment = null;
        String pageName = "";
        if (index == 0) {
            if (currentFragment == homeFragment) {
                return;
            }
            targetFragment = homeFragment;
            pageName = "首页tab";
        } else if (index == 1) {
            if (currentFragment == practiceRoomFragment) {
                return;
            }
            targetFragment = practiceRoomFragment;
            // The category id is pushed before the fragment is added or shown.
            practiceRoomFragment.categoryId = practiceCategoryId;
            pageName = "练琴房tab";
        } else if (index == 2) {
            if (currentFragment == mineFragment) {
                return;
            }
            targetFragment = mineFragment;
            pageName = "我的tab";
        }
        currentIndex = index;
        AnalyticsUtils.trackAppClick("竖版首页", pageName);
        updateTabIcons(index);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        if (currentFragment != null) {
            ft.hide(currentFragment);
        }

        // Tag equals the index as text, the same tags onCreate looks up after recreation.
        String tag = String.valueOf(index);
        try {
            // The first visit adds the fragment to the container; later visits only show the
            // hidden instance.
            if (fm.findFragmentByTag(tag) == null) {
                ft.add(R.id.fl_container, targetFragment, tag);
            } else {
                ft.show(targetFragment);
            }
            // 在 try 块内提交事务
            ft.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Updated even if the transaction failed.
        currentFragment = targetFragment;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Exit needs two presses within 2000 ms. A press at t shows the toast and stores t. A
            // press at t+1500 exits the app. A press at t+2500 instead shows the toast again and
            // stores the new time.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtils.show("再按一次退出程序", Toast.LENGTH_SHORT);
                lastBackPressTime = System.currentTimeMillis();
            } else {
                AppManager.getInstance().exitApp();
            }
            // Back is consumed in both cases, so the default handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the tab index is re-read from the new intent; practiceCategoryId keeps its earlier
        // value.
        selectedFragmentIndex = intent.getIntExtra("select_fragment_index", 0);
        switchTab(selectedFragmentIndex);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saved before calling super so the value is part of the stored state.
        outState.putInt("cur_index", currentIndex);
        super.onSaveInstanceState(outState);
    }
}
