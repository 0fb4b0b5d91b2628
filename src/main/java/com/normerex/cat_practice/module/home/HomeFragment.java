/*
 * Builds the home screen: onCreateView inflates the layout, wires a vertical list,
 * pull-to-refresh, the header views and a popup queue, then starts the first home load and queues
 * guide handling for when the main thread goes idle. Later reloads all go through the loader's
 * loadHome with false. onResume and onHiddenChanged both force portrait and then call
 * performResume, which shares lastResumeTime with onCreateView and onSessionChanged, so reloads
 * closer than five seconds apart are skipped. logout swaps the list back to the guide keys and
 * resets the header; onDataRefreshed records the work-hint date when the host's hint icon is
 * visible.
 */
package com.normerex.cat_practice.module.home;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.impl.d_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.click.DispatchingClickListener;
import app.home.HomeCallback;
import app.home.HomeDataLoader;
import app.home.HomeHeaderHolder;
import app.home.HomeHost;
import app.home.HomePresenter;
import app.home.HomeScrollListener;
import app.home.HomeView;
import app.presenter.ViewClickListener;
import app.report.AccountPresenter;
import app.util2.SpManager;
import classroom.callbacks.GuideIdleHandler;
import homepopup.RefreshState;
import home.tasks.HomePopupQueue;

import com.normerex.cat_practice.R;
import com.normerex.cat_practice.base.BaseFragment;
import com.normerex.cat_practice.bean.HomeBean;
import com.normerex.cat_practice.utils.AppUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeFragment extends BaseFragment implements HomeView, HomeCallback {
    /**
     * Formatted date last stored under "key_work_hint"; null until showWorkHint runs.
     */
    public String workHintDate;
    /**
     * Cast to HomeActivity in onDataRefreshed, so when set it must be one; while null the
     * work-hint check does nothing.
     */
    public HomeHost hostActivity;
    public HomePresenter presenter;

    public AccountPresenter storeHelper;
    /**
     * Written in onCreateView, onSessionChanged and performResume, so each of them restarts the
     * five-second window.
     */
    public long lastResumeTime; //避免来回切换时多次请求，只有距上次执行超过5秒才重新请求
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public View rootView;
    public HomeHeaderHolder headerHolder;
    /**
     * Its task context is cast to RefreshState and given this fragment in onCreateView, so the
     * queue's tasks can reach this fragment.
     */
    public HomePopupQueue musicianStarter;
    public HomeAdapter adapter;
    public HomeBean homeBean;
    public Activity activity;
    /**
     * Filled with "indexGuide" and "slogan" in onCreateView and handed to the adapter as its list
     * on logout.
     */
    public final List<String> guideKeys = new ArrayList<>();
    public TextView textView;
    public ViewStub viewStub;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_v2, container, false);
        activity = getActivity();
        // Created as a HomeDataLoader; every cast of presenter to HomeDataLoader in this class
        // relies on this.
        presenter = new HomeDataLoader();
        storeHelper = new AccountPresenter();
        recyclerView = rootView.findViewById(R.id.rv_home);
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        viewStub = rootView.findViewById(R.id.view_stub);

        adapter = new HomeAdapter(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // Gives only the first list item a bottom gap of home_bottom, truncated to whole pixels by
        // the int cast.
        SuperPositionItemDecoration decoration = new SuperPositionItemDecoration((int) getResources().getDimension(R.dimen.home_bottom));
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);

        guideKeys.add("indexGuide");
        guideKeys.add("slogan");
        headerHolder = new HomeHeaderHolder(rootView);

        //初始化头部视图
        Activity context = (Activity) rootView.getContext();
        // Header views are found by numeric ids; if one is absent from the layout, findViewById
        // returns null and the setOnClickListener calls below throw.
        headerHolder.container = headerHolder.rootView.findViewById(2131296732);
        headerHolder.headerBackground = headerHolder.rootView.findViewById(2131296733);
        headerHolder.nicknameView = headerHolder.rootView.findViewById(2131297170);
        headerHolder.orgView = headerHolder.rootView.findViewById(2131297189);
        headerHolder.memberBadge = headerHolder.rootView.findViewById(2131296672);
        headerHolder.collapsedTitle = headerHolder.rootView.findViewById(2131297211);
        headerHolder.guestTitle = headerHolder.rootView.findViewById(2131297172);
        headerHolder.collapsedDivider = headerHolder.rootView.findViewById(2131297280);
        headerHolder.guestTitle.setOnClickListener(headerHolder.clickListener);
        headerHolder.loggedInLayout = headerHolder.rootView.findViewById(2131296777);
        headerHolder.loggedInLayout.setOnClickListener(new ViewClickListener(context));
        headerHolder.memberBadge.setOnClickListener(new DispatchingClickListener(headerHolder, context));

        recyclerView.setOnScrollListener(new HomeScrollListener(this));

        swipeRefreshLayout.setColorSchemeColors(activity.getResources().getColor(R.color.colorTheme));
        swipeRefreshLayout.setOnRefreshListener(new d_2(this));

        // Created before the first loadHome below, so the queue and its fragment link exist by the
        // time this fragment is passed to the load as its callback.
        musicianStarter = new HomePopupQueue(activity);
        ((RefreshState) musicianStarter.taskContext).fragment = this;

        ((HomeDataLoader) presenter).loadHome(true, this);
        //空闲时再处理引导
        HomeDataLoader loader = (HomeDataLoader) presenter;
        // Looper.myQueue is the calling thread's queue, here the main thread's, so the handler is
        // invoked only when that queue has no pending work.
        Looper.myQueue().addIdleHandler(new GuideIdleHandler(loader, activity));
        // Starting the window here means the onResume that follows creation does not fire a second
        // load within five seconds.
        lastResumeTime = System.currentTimeMillis();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment hidden by a transaction still gets onResume; its reload waits for
        // onHiddenChanged(false) instead.
        if (isHidden()) {
            return;
        }
        // Portrait is requested only when the orientation differs, avoiding a redundant request.
        if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        performResume();
    }

    @Override
    public void onSessionChanged() {
        // Resetting the timestamp here means an onResume within five seconds of a session change
        // won't send a second load.
        lastResumeTime = System.currentTimeMillis();
        // The header scroll state is refreshed only with a user present; loadHome runs either way.
        if (AppUtils.getUser() != null) {
            if (homeBean != null) {
                homeBean.getComboId();
            }
            headerHolder.updateScrollState(recyclerView);
        }
        ((HomeDataLoader) presenter).loadHome(false, this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            performResume();
        }
    }

    /**
     * Reloads only if more than five seconds passed since the last recorded time, e.g. last at 0
     * ms: resume at 4000 ms does nothing, at 6000 ms it records 6000 and reloads; exactly 5000 ms
     * does not reload because the test is strict. User info is fetched only when logged in, inside
     * the same window.
     */
    private void performResume() {
        if (System.currentTimeMillis() - lastResumeTime > 5 * 1000) {
            lastResumeTime = System.currentTimeMillis();
            ((HomeDataLoader) presenter).loadHome(false, this);
            if (AppUtils.isLogin()) {
                storeHelper.fetchUserInfo();
            }
        }
    }

    //记录作业提示的显示日期
    public void showWorkHint() {
        // The same formatted date is kept in the field and written under "key_work_hint" through
        // SpManager.
        workHintDate = AppUtils.formatDate(new Date());
        SpManager.getInstance().putString2("key_work_hint", workHintDate);
    }

    @Override
    public void onDataRefreshed() {
        if (hostActivity != null) {
            ImageView mIvWorkHint = ((HomeActivity) hostActivity).mIvWorkHint;
            // Counts as shown only when the icon exists and is VISIBLE; INVISIBLE or GONE skip the
            // save.
            boolean hint = mIvWorkHint != null && mIvWorkHint.getVisibility() == View.VISIBLE;
            if (hint) {
                showWorkHint();
            }
        }
    }

    @Override
    public void logout() {
        // Clears the adapter's bean before the list is replaced with the guide keys, then the
        // header returns to its default.
        adapter.homeBean = null;
        adapter.setNewData(guideKeys);
        headerHolder.resetToDefault();
    }
}
