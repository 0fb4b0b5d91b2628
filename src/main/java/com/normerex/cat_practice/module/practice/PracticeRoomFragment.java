/*
 * Drives the practice room tab. Its RecyclerView adapter gets the play data's type list through
 * PracticeRoomPresenter, and CentralCPresenter supplies centre-C qualification data. Whenever the
 * fragment is resumed or shown again, it frees orientation and reloads both, and a configuration
 * change rebuilds the adapter. Scrolling swaps a search bar for a pinned tab bar. Tab callbacks
 * open music, book or exam pages, and the exam page receives the qualification flag set by
 * showCentralCInfo. Messages from the centre-C presenter are passed on to CentralCViewActions.
 */
package com.normerex.cat_practice.module.practice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.normerex.cat_practice.R;
import com.normerex.cat_practice.base.BaseFragment;
import com.normerex.cat_practice.bean.CentralCInfoBean;
import com.normerex.cat_practice.bean.MaterialBean;
import com.normerex.cat_practice.bean.PlayBean;
import com.normerex.cat_practice.bean.TaskInfoBean;
import com.normerex.cat_practice.module.book.BookActivity;
import com.normerex.cat_practice.module.centralc.CentralCContract;
import com.normerex.cat_practice.module.home.HomeActivity;
import com.normerex.cat_practice.module.music.MusicActivity;
import com.normerex.cat_practice.module.practice.adapter.PracticeRoomAdapter;
import com.normerex.cat_practice.module.practice.adapter.PracticeViewPagerAdapter;
import com.normerex.cat_practice.module.search.SearchActivity;
import com.normerex.cat_practice.module.webview.WebViewRoute;
import com.normerex.cat_practice.module.webview.WebViewActivity;
import com.normerex.cat_practice.utils.AppUtils;

import app.util2.AnalyticsUtils;
import app.util2.SpManager;

import java.util.Date;

import calibration.CentralCPresenter;
import calibration.CentralCViewActions;

import app.home.HomeCallback;
import app.home.HomeHost;
import home.HomeRefresher;

import practice.PracticeRoomPresenter;
import practice.PracticeRoomView;

import common.AppContext;

import app.recognize.ModelLoader;

/**
 * 琴房
 */
@SuppressLint("NonConstantResourceId")
public class PracticeRoomFragment
        extends BaseFragment
        implements
        PracticeRoomView,
        HomeCallback,
        CentralCContract.View {


    /**
     * Nulled in onDestroy, which is why the refresh click checks it before loading.
     */
    public PracticeRoomPresenter presenter;
    public CentralCPresenter dataHelper;

    public PlayBean playBean;

    public Activity activity;
    public View rootView;

    @BindView(R.id.layout_empty)
    public RelativeLayout layoutEmpty;
    @BindView(R.id.layout_search)
    public RelativeLayout layoutSearch;
    @BindView(R.id.layout_fixed)
    public RelativeLayout layoutFixed;
    @BindView(R.id.recycler_play)
    public RecyclerView recyclerPlay;
    @BindView(R.id.fixed_tab)
    public TabLayout fixedTab;

    public PracticeRoomAdapter adapter;
    public LinearLayoutManager layoutManager;

    /**
     * Adapter position the scroll listener treats as the pinned row; it compares the first visible
     * row with pinnedPosition - 1.
     */
    public int pinnedPosition;

    public int categoryId;
    public String workHintDate;
    /**
     * Starts true until showCentralCInfo has run, and is passed to the exam page as has_qualify.
     */
    public boolean hasQualify = true;
    /**
     * When set, openExamList casts it to HomeActivity to read the work-hint icon, so it has to be
     * a HomeActivity.
     */
    public HomeHost homeCallback;


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The adapter is rebuilt for the new orientation, so the selected category and any cached
        // playBean are put back on it. With no playBean, the new adapter stays empty until the
        // next load.
        initRecyclerView(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
        adapter.selectedCategoryId = categoryId;
        if (playBean != null) {
            adapter.playBean = playBean;
            adapter.setNewData(playBean.getTypeList());
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fgm_practice_room, container, false);
        activity = getActivity();
        ButterKnife.bind(this, rootView);

        presenter = new PracticeRoomPresenter(this);
        dataHelper = new CentralCPresenter(this);
        // The flag passed on is true when the activity requested portrait orientation. The
        // presenter is created first because initRecyclerView hands it to the adapter.
        boolean isScreenHorizontal = (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initRecyclerView(isScreenHorizontal);

        return rootView;
    }

    @OnClick({R.id.iv_refresh, R.id.iv_search, R.id.layout_search})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.layout_search:
            case R.id.iv_search:
                // The search bar and its icon both open search with the same source page name and
                // log the same click event.
                startActivity(new Intent(activity, SearchActivity.class).putExtra("formPageName", "去练琴"));
                AnalyticsUtils.trackEvent("$AppClick", new String[]{"$title", "去练琴页"},
                        new String[]{"$element_content", "搜索"});
                break;
            case R.id.iv_refresh:
                if (presenter != null) presenter.loadPlayData();
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter = null;
    }


    @Override
    public void onHiddenChanged(boolean hide) {
        super.onHiddenChanged(hide);
        if (!hide) {
            // Showing the tab through hide and show doesn't call onResume, so the same orientation
            // change and reloads as onResume happen here.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
            presenter.loadPlayData();
            dataHelper.loadData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        SpManager.getInstance().putInt("key_practice_tab_selected", adapter.selectedTabType);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment still gets onResume along with its activity. Returning here keeps it
        // from reloading or changing orientation while another tab is in front.
        if (isHidden()) {
            return;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
        presenter.loadPlayData();
        dataHelper.loadData();
    }

    @Override
    public void showError(String msg) {
        CentralCViewActions.showMessage(this, msg);
    }

    @Override
    public void showTaskInfo(TaskInfoBean tib) {
        CentralCViewActions.showTaskInfo(this, tib);
    }

    @Override
    public void showWarning(String waringStr) {
        CentralCViewActions.showStatus(this, waringStr);
    }

    @Override
    public void onSaveSucceed(String tips) {
        CentralCViewActions.showNotice(this, tips);
    }

    @Override
    public void onSaveFailed(String errorStr) {
        CentralCViewActions.showWarning(this, errorStr);
    }

    @Override
    public void logout() {
    }

    /**
     * Both parameters are ignored; any call hides the list and shows the empty layout.
     */
    public void showEmptyState(int emptyType, String msg) {
        recyclerPlay.setVisibility(View.GONE);
        layoutEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCentralCInfo(CentralCInfoBean info) {
        // The info is stored in ModelLoader's static field even when null. Qualification holds
        // only when the centre-C switch is 1 and the check status is 0. For example, switch 1 with
        // status 2, switch 0, or null info all set hasQualify to false.
        ModelLoader.centralConfig = info;
        if (info != null && info.getCenterCSwitch() == 1) {
            hasQualify = info.getCheckStatus() == 0;
        } else {
            hasQualify = false;
        }
    }

    @SuppressLint({"WrongConstant", "NotifyDataSetChanged"})
    public final void initRecyclerView(boolean isScreenHorizontal) {
        // Each call replaces the adapter and layout manager, and the scroll listener below reads
        // the layoutManager field at scroll time.
        adapter = new PracticeRoomAdapter(activity, fixedTab, presenter, isScreenHorizontal);
        layoutManager = new LinearLayoutManager(activity);

        recyclerPlay.setLayoutManager(layoutManager);
        recyclerPlay.setAdapter(adapter);

        recyclerPlay.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // 80dp in pixels is the scroll distance that triggers the swap. top is measured
                // only while the row just above pinnedPosition is the first visible one; otherwise
                // it stays 0.
                int hight = AppUtils.dpToPx(80.0F);
                int top = 0;
                if (firstVisibleItemPosition == pinnedPosition - 1) {
                    View viewByPosition = layoutManager.findViewByPosition(firstVisibleItemPosition);
                    if (viewByPosition != null) top = Math.abs(viewByPosition.getTop());
                }
                // Example with pinnedPosition 3: when row 2 is first visible and scrolled 90dp off
                // the top, top passes 80dp and the fixed tab replaces the search bar. Scrolling
                // back to 50dp restores the search bar. The visibility checks make each swap
                // happen once per crossing rather than on every scroll event.
                if (firstVisibleItemPosition >= pinnedPosition - 1) {
                    if (top >= hight) {
                        if (layoutSearch.getVisibility() == View.VISIBLE) {
                            layoutSearch.setVisibility(View.GONE);
                            layoutFixed.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (layoutSearch.getVisibility() == View.GONE) {
                            layoutSearch.setVisibility(View.VISIBLE);
                            layoutFixed.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (top < hight) {
                        if (layoutSearch.getVisibility() == View.GONE) {
                            layoutSearch.setVisibility(View.VISIBLE);
                            layoutFixed.setVisibility(View.GONE);
                        }
                    }
                }


            }
        });
        // Type 101 opens recently practised pieces in MusicActivity, and 102 and 103 open recent
        // textbooks and favourites in BookActivity. Each opening gets its own param type and id
        // and logs a click event. Other types do nothing.
        adapter.tabListener = new PracticeRoomCallback(this) {
            @Override
            public void onMoreClick(int type) {
                if (type == 101) {
                    startActivity(new Intent(activity, MusicActivity.class).putExtra("param_type", 102).putExtra("param_title", "最近练习曲目").putExtra("param_book_id", -1L));

                    AnalyticsUtils.trackEvent("$AppClick", new String[]{"$title", "练琴房页"},
                            new String[]{"$element_content", "最近练习查看更多"});
                } else if (type == 102) {
                    startActivity(new Intent(activity, BookActivity.class).putExtra("params_type", 102).putExtra("params_title", "最近练习教材").putExtra("params_id", -1L));

                    AnalyticsUtils.trackEvent("$AppClick", new String[]{"$title", "练琴房页"},
                            new String[]{"$element_content", "最近教材查看更多"});
                } else if (type == 103) {
                    startActivity(new Intent(activity, BookActivity.class).putExtra("params_type", 104).putExtra("params_title", "我的收藏").putExtra("params_id", -2L));

                    AnalyticsUtils.trackEvent("$AppClick", new String[]{"$title", "练琴房页"},
                            new String[]{"$element_content", "我的收藏查看更多"});
                }

            }

            @Override
            public void onWorkClick(int selector) {
                // Selector 1 opens the exam list on tab 0, and 2 or 3 open tab 1; any other value
                // does nothing.
                switch (selector) {
                    case 1: {
                        openExamList(PracticeRoomFragment.this, "0");
                        AnalyticsUtils.trackEvent("$AppClick", new String[]{"$title", "练琴房页"},
                                new String[]{"$element_content", "做作业"});
                        break;
                    }
                    case 2:
                    case 3: {

                        openExamList(PracticeRoomFragment.this, "1");
                        AnalyticsUtils.trackEvent("$AppClick", new String[]{"$title", "练琴房页"},
                                new String[]{"$element_content", "查看全部"});
                        break;
                    }
                }
            }
        };

    }

    public static void openExamList(PracticeRoomFragment fragment, String tab) {

        // If the home activity's work-hint icon is showing, today's date is recorded as the hint
        // date before the exam list opens.
        HomeHost homeCallback = fragment.homeCallback;
        if (homeCallback != null) {
            ImageView workHint = ((HomeActivity) homeCallback).mIvWorkHint;
            boolean workHintVisible = workHint != null && workHint.getVisibility() == View.VISIBLE;
            if (workHintVisible) {
                fragment.saveWorkHint();
            }
        }
        Context context = fragment.activity;
        String url = WebViewRoute.EXAM_LIST.url;
        boolean hasQualify = fragment.hasQualify;
        String[][] params = {{"tab", tab}};
        // An empty route URL skips the launch entirely.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("is_screen_horizontal", true);
            intent.putExtra("page_type", 0);
            intent.putExtra("has_qualify", hasQualify);
            StringBuilder builder = new StringBuilder(url);
            // Each inner array is a flat key and value list, and one with an odd count is skipped.
            // For example, the pair of tab and its value has 2 entries, so it is appended.
            for (int i = 0; i < params.length; i++) {
                String[] pair = params[i];
                // Query parameters come as key/value pairs
                if (pair != null && pair.length % 2 == 0) {
                    WebViewActivity.appendParams(builder, pair);
                }
            }
            WebViewActivity.appendParam(builder, new String[]{"version", app.util2.AppUtils.getVersionName(AppContext.get())});
            WebViewActivity.appendParam(builder, new String[]{"clientType", "android"});
            // The built URL goes into the static WebViewActivity.pageUrl rather than into the
            // intent's extras.
            WebViewActivity.pageUrl = builder.toString();
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // A failed start is printed and swallowed, so the user stays on this screen.
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores today's formatted date both in workHintDate and under key_work_hint.
     */
    public void saveWorkHint() {
        workHintDate = AppUtils.formatDate(new Date());
        SpManager.getInstance().putString2("key_work_hint", workHintDate);
    }

    @Override
    public void onSessionChanged() {

    }

    @Override
    public void onDataRefreshed() {
        HomeRefresher.refresh(this);
    }

    /**
     * Type 101 updates the recent list and returns, and 103 updates the favourites list. Any other
     * type, or a null adapter, changes nothing. adapterPosition must be valid in the chosen list,
     * because its item is cast to MaterialBean, flagged and redrawn.
     */
    public void updateFavState(int arrangementType, boolean favStatus, int adapterPosition) {
        PracticeViewPagerAdapter viewPagerAdapter = adapter.viewPagerAdapter;
        if (viewPagerAdapter != null) {
            if (arrangementType == 101) {
                if (viewPagerAdapter.recentAdapter != null) {
                    MaterialBean data = (MaterialBean) viewPagerAdapter.recentAdapter.getData(adapterPosition);
                    data.setFav(favStatus);
                    viewPagerAdapter.recentAdapter.notifyItemChanged(adapterPosition);
                    return;
                }
            }
            if (arrangementType == 103) {
                if (viewPagerAdapter.favoriteAdapter != null) {
                    MaterialBean data = (MaterialBean) viewPagerAdapter.favoriteAdapter.getData(adapterPosition);
                    data.setFav(favStatus);
                    viewPagerAdapter.favoriteAdapter.notifyItemChanged(adapterPosition);
                }
            }
        }
    }

    /**
     * The practice room's tab listener: opens the "more" and homework pages for this fragment.
     */
    public abstract static class PracticeRoomCallback implements PracticeRoomAdapter.PracticeTabListener {
        public final PracticeRoomFragment fragment;

        public PracticeRoomCallback(PracticeRoomFragment fragment) {
            this.fragment = fragment;
        }

        public PracticeRoomFragment getFragment() {
            return fragment;
        }

        /**
         * type is the section code from the adapter; the fragment's callback acts on 101, 102 and
         * 103.
         */
        public abstract void onMoreClick(int type);

        /**
         * selector comes from the adapter; the fragment's callback acts on 1, 2 and 3.
         */
        public abstract void onWorkClick(int selector);
    }
}
