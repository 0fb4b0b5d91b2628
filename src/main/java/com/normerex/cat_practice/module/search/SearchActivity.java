/*
 * Runs the search screen: a text field drives searches through SearchPresenter, and results come
 * back through the SearchResultView callbacks. Music or book results go into one of two fragments
 * swapped inside frame_layout. Choosing a music item fills a detail panel with score pages or a
 * WebView preview, plus favorite, practice and AI-play actions. When the field is empty the screen
 * shows search history and hot words instead. Shared fields (keyword, showingMusic/showingBooks,
 * the tab-chosen flags and traceId) record the screen's state, so onConfigurationChanged can
 * inflate the other layout and replay the last results or history.
 */
package com.normerex.cat_practice.module.search;

import search.SearchActionDispatcher;
import search.SearchEditorActionListener;
import search.SearchFocusListener;
import search.SearchPageObserver;
import search.SearchHost;
import search.SearchPresenter;
import search.SearchResultView;
import search.SearchTask;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.JustifyContent;
import com.normerex.cat_practice.R;
import com.normerex.cat_practice.base.BaseVActivity;
import com.normerex.cat_practice.bean.BookBean;
import com.normerex.cat_practice.bean.EventBean;
import com.normerex.cat_practice.bean.MusicBean;
import com.normerex.cat_practice.bean.MusicResp;
import com.normerex.cat_practice.bean.SearchRecordBean;
import com.normerex.cat_practice.bean.TraceIdBean;
import com.normerex.cat_practice.bean.UserBean;
import com.normerex.cat_practice.http.RetrofitClient;
import com.normerex.cat_practice.module.classroom.ClassAlertLoader;
import com.normerex.cat_practice.module.classroom.ClassRoomActivity;
import com.normerex.cat_practice.module.music.MusicSvgAdapter;
import com.normerex.cat_practice.module.search.adapter.SearchHotAdapter;
import com.normerex.cat_practice.module.search.adapter.SearchRecordAdapter;
import com.normerex.cat_practice.module.search.fragment.SearchBookFragment;
import com.normerex.cat_practice.module.search.fragment.SearchMusicFragment;
import com.normerex.cat_practice.module.webview.WebViewActivity;
import com.normerex.cat_practice.module.webview.WebViewRoute;
import com.normerex.cat_practice.utils.AppUtils;
import com.normerex.cat_practice.widget.ClearEditTextView;
import com.normerex.cat_practice.widget.LinesFlexBoxLayoutManager;
import com.tencent.smtt.sdk.WebView;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import app.presenter.ViewClickListener;
import app.recognize.CallbackDispatcher;
import app.recognize.BannerCallback;
import app.startup.EnvConfig;
import app.util2.AnalyticsUtils;
import app.util2.MiscUtils;
import app.util2.KeyboardListener;
import app.util2.StatusBarHelper;
import util.MusicResourceLoader;
import app.util2.ViewHelper;
import util.WebViewSetup;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.music.detail.MusicPresenter;
import app.music.detail.MusicView;
import app.music.detail.MusicViewUpdater;

import bus.RxSubscriptions;
import bus.RxBus;

import logging.Logger;

import toast.ToastUtils;

/**
 * Implements the presenter's result callbacks (SearchResultView), the host interface given to both
 * result fragments, the music-selection listener and MusicView for favorite and music-list
 * results.
 */
@SuppressLint("NonConstantResourceId")
public class SearchActivity extends BaseVActivity
        implements SearchResultView, SearchHost, SearchMusicFragment.OnMusicSelectListener, MusicView {
    public static final int DEFAULT_TAB = 0;
    /**
     * Created in initViews and set to null in onDestroy; startSearch, the text watcher and the
     * delete-history observer all go through it.
     */
    public SearchPresenter presenter;
    public MusicPresenter musicPresenter;
    /**
     * Views whose keyboard startSearch hides; initView clears it and adds the current etSearch
     * again after each rebind.
     */
    public final List<View> searchViews = new ArrayList<>();

    @Override
    public void onFavoriteResult(boolean success, String msg, int status) {
        // Favorite results are handed to MusicViewUpdater with this activity, so the change in
        // favorite state is applied there.
        MusicViewUpdater.notifyFavoriteResult(this, success, msg, status);
    }

    @Override
    public void onMusicListLoaded(MusicResp resp) {
        MusicViewUpdater.notifyMusicList(this, resp);
    }

    @BindView(R.id.et_search)
    public ClearEditTextView etSearch;
    /**
     * Container for search results; it is shown while results are visible and hidden when the text
     * is cleared.
     */
    @BindView(R.id.l_search)
    public View lSearch;
    @BindView(R.id.btn_book)
    public TextView btBook;
    @BindView(R.id.btn_music)
    public TextView btMusic;
    @BindView(R.id.img_cat_tail)
    public ImageView imgCatTail;
    /**
     * Always the fragment built for the current orientation; initView replaces it, and showMusic,
     * switchTab and startSearch write their data into it.
     */
    public SearchMusicFragment musicFragment;
    public SearchBookFragment bookFragment;
    @BindView(R.id.layout_detail)
    public ConstraintLayout layoutDetail;
    @BindView(R.id.tv_music_name)
    public TextView tvMusicName;
    @BindView(R.id.tv_music_fav)
    public TextView tvMusicFav;
    @BindView(R.id.recycler_svg)
    public RecyclerView recyclerSvg;
    /**
     * Panel that holds history and hot words; onPause checks whether it is visible to label the
     * page as recent searches or search results.
     */
    @BindView(R.id.l_record)
    public View lRecord;
    /** 最近搜索*/
    @BindView(R.id.layout_search_history)
    public LinearLayout layoutSearchHistory;
    @BindView(R.id.tv_delete)
    public TextView tvDelete;
    @BindView(R.id.rv_search_record)
    public RecyclerView rvSearchRecord;
    /** 热门搜索*/
    @BindView(R.id.rv_search_hot)
    public RecyclerView rvSearchHot;
    @BindView(R.id.load_fail)
    public ConstraintLayout loadFail;
    @BindView(R.id.tv_no_data)
    public TextView tvNoData;
    @BindView(R.id.frame_layout)
    public FrameLayout frameLayout;
    /**
     * Both chip adapters are created again in each initView, so data must be pushed into them
     * again after a rotation.
     */
    public SearchRecordAdapter recordAdapter;
    public SearchHotAdapter hotAdapter;
    public WebView webView;
    public MusicSvgAdapter svgAdapter;
    /**
     * Music shown in the detail panel; start, favorite and AI-play clicks do nothing while it is
     * null.
     */
    public MusicBean currentMusic;
    /**
     * Read by the music button, so the detail panel only reappears when a music item was selected
     * before; onEmptyResult resets it.
     */
    public boolean detailShown; // 记录详情是否已显示
    /**
     * lastKeyword lets recordSearch skip a repeated query, and traceId is the tracking id that
     * recordSearch builds and copies into both fragments.
     */
    public String lastKeyword,traceId;
    @BindView(R.id.img_start)
    public ImageView imgStart;
    public AnimatorSet pulseAnimator;
    /**
     * Text of the last search sent to the presenter; startSearch compares against it to drop
     * repeats, and clearing the field sets it to an empty string.
     */
    public String keyword;
    /**
     * Hint taken from the intent; it is also used as the query when the field is empty at search
     * time.
     */
    public String searchHint;
    public boolean autoSearch;
    /**
     * When true, the next text change is ignored once and the flag is reset, so text set from a
     * tapped record does not reset the screen.
     */
    public boolean skipNextSearch;
    public Drawable favoriteIcon, addFavoriteIcon;
    public ImageView imgBack;
    public Disposable traceIdSubscription, eventSubscription;
    public List<MusicBean> musicResults;
    public List<BookBean> bookResults, extraBooks;
    public List<SearchRecordBean> searchRecords;
    public List<String> hotWords;
    /**
     * Which result set is on screen; adjustLayout and onConfigurationChanged read these, and
     * clearing the field sets both to false.
     */
    public boolean showingMusic, showingBooks;
    /**
     * searchType is passed to startSearch as the tab type: 0 after clearing, 1 after a manual
     * music switch and 2 after a manual book switch.
     */
    public int currentTab,searchType;
    /**
     * Fragments kept per orientation; the list index is the tab (0 music, 1 book) and the fragment
     * tag is that index followed by the orientation constant.
     */
    public SearchMusicFragment portraitMusicFragment, landscapeMusicFragment;
    public SearchBookFragment portraitBookFragment, landscapeBookFragment;
    public List<Fragment> portraitFragments, landscapeFragments;

    /**
     * Passed through to ClassRoomActivity when practice starts.
     */
    public String fromPage = "";
    /** 重新布局标志*/
    public boolean layoutPosted;
    /**
     * Holds loader subscriptions for the selected music; onMusicSelected clears it for each new
     * selection and onDestroy disposes it.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public String formPageName = "";

    @Override
    public void showPage(int totalPages) {
        // Ignores totalPages: it empties the record list and switches to the no-data view, hiding
        // history and the detail panel.
        recordAdapter.setNewData(new ArrayList<SearchRecordBean>());
        rvSearchRecord.setVisibility(View.GONE);
        layoutDetail.setVisibility(View.GONE);
        tvNoData.setVisibility(View.VISIBLE);
        layoutSearchHistory.setVisibility(View.GONE);
    }


    /**
     * True when that tab's results were fetched through a manual tab switch, so tapping the tab
     * again only shows its fragment instead of searching; any non-manual search resets both.
     */
    public boolean musicTabChosen, bookTabChosen;

    @Override
    public int getLayoutId() {
        // Chooses the horizontal layout only in landscape, so the first inflation matches the
        // starting orientation.
        return isLandscape() ? R.layout.activity_search_horizontal : R.layout.activity_search;
    }


    @Override
    public void initViews() {
        StatusBarHelper.setStatusBarColor(this, Color.parseColor("#FFEC7E"));
        fromPage = getIntent().getStringExtra("FROM_ENTER");
        formPageName = getIntent().getStringExtra("formPageName");
        AnalyticsUtils.trackEvent("$AppViewScreen",
                new String[]{"$title", "搜索首页"},
                new String[]{"source", String.valueOf(formPageName)});
        searchHint = getIntent().getStringExtra("searchNormal");
        autoSearch = getIntent().getBooleanExtra("autoSearchAuto", false);
        initView();
        presenter = new SearchPresenter(this);
        presenter.loadHistory(1);
        presenter.loadHotSearch();
        musicPresenter = new MusicPresenter(this);
        if (autoSearch) {
            startSearch(searchType, false);
            // Reset only after startSearch, because startSearch reads autoSearch to label the
            // analytics event as default filled.
            autoSearch = false;
        }
        addFavoriteIcon = ContextCompat.getDrawable(this, R.drawable.ic_add_fav);
        favoriteIcon = ContextCompat.getDrawable(this, R.drawable.ic_fav);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so both icons are
        // sized here once before onPositionChanged uses them.
        addFavoriteIcon.setBounds(0, 0, addFavoriteIcon.getMinimumWidth(), addFavoriteIcon.getMinimumHeight());
        favoriteIcon.setBounds(0, 0, favoriteIcon.getMinimumWidth(), favoriteIcon.getMinimumHeight());
        // These subscriptions end on ON_DESTROY through AutoDispose. They are also registered in
        // RxSubscriptions and removed from it in onDestroy.
        traceIdSubscription = RxBus.getInstance().subject.ofType(TraceIdBean.class).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY))).subscribe(new SearchActionDispatcher(this, 3));
        RxSubscriptions.add(traceIdSubscription);

        eventSubscription = RxBus.getInstance().subject.ofType(EventBean.class).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY))).subscribe(new SearchActionDispatcher(this, 4));
        RxSubscriptions.add(eventSubscription);
    }


    /**
     * Called from initViews and again after each rotation; it wires etSearch, removes the
     * fragments of the previous layout, builds new fragments for the current orientation, and
     * recreates the adapters and the pulse animation.
     */
    public final void initView() {
        searchViews.clear();
        searchViews.add(etSearch);
        if (!TextUtils.isEmpty(searchHint)) {
            // Keeps the layout's own hint when the intent sent none.
            etSearch.setHint(searchHint);
        }
        etSearch.setCallback(new SearchActionDispatcher(this, 0));
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A flagged change is consumed here, so only the one text change that follows
                // setting the flag is skipped.
                if (skipNextSearch) {
                    skipNextSearch = false;
                    Logger.log("ms", "点击搜索记录,当次不触发延迟搜索", "D");
                    return;
                }
                // Emptying the field returns to the history view: it reloads history and hot words
                // and resets searchType and both showing flags, so a rotation will then redraw
                // history. Setting keyword to an empty string also lets the same query run again
                // later.
                if (TextUtils.isEmpty(s)) {
                    keyword = "";
                    lRecord.setVisibility(View.VISIBLE);
                    lSearch.setVisibility(View.GONE);
                    layoutDetail.setVisibility(View.GONE);
                    presenter.loadHistory(1);
                    presenter.loadHotSearch();
                    searchType = 0;
                    showingMusic = false;
                    showingBooks = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
        etSearch.setOnEditorActionListener(new SearchEditorActionListener(this));
        etSearch.setOnFocusChangeListener(new SearchFocusListener(this));
        ViewHelper.applyClickEffect(tvDelete);
        ViewHelper.applyClickEffect(btBook);
        ViewHelper.applyClickEffect(btMusic);


        // The lists are created only once and live across initView calls, so their old sizes can
        // still locate the previous fragments below.
        if (portraitFragments == null) {
            portraitFragments = new ArrayList<>();
        }
        if (landscapeFragments == null) {
            landscapeFragments = new ArrayList<>();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Portrait tags end in 1 and landscape tags end in 2, matching the orientation constants,
        // so for two portrait fragments this removes "01" and "11". On the first call both lists
        // are empty and nothing is removed.
        for (int i = 0; i < portraitFragments.size(); i++) {
            Fragment findFragment = getSupportFragmentManager().findFragmentByTag(i + "1");
            if (findFragment != null) {
                transaction.remove(findFragment);
            }
        }
        for (int i = 0; i < landscapeFragments.size(); i++) {
            Fragment findFragment = getSupportFragmentManager().findFragmentByTag(i + "2");
            if (findFragment != null) {
                transaction.remove(findFragment);
            }
        }
        // commitAllowingStateLoss lets this run even after the state has been saved, which can
        // happen during a configuration change.
        transaction.commitAllowingStateLoss();
        // Emptied only after removal, because the loops above read their sizes.
        portraitFragments.clear();
        landscapeFragments.clear();

        int orientation = getResources().getConfiguration().orientation;
        // Only portrait and landscape build fragments; any other orientation value leaves the
        // lists empty and musicFragment and bookFragment unchanged.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            portraitMusicFragment = new SearchMusicFragment();
            // Gives the fragment this activity as its host before it is added.
            portraitMusicFragment.host = this;
            portraitFragments.add(portraitMusicFragment);
            musicFragment = portraitMusicFragment;

            portraitBookFragment = new SearchBookFragment();
            portraitBookFragment.host = this;
            portraitFragments.add(portraitBookFragment);
            bookFragment = portraitBookFragment;
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscapeMusicFragment = new SearchMusicFragment();
            landscapeMusicFragment.host = this;
            landscapeFragments.add(landscapeMusicFragment);
            musicFragment = landscapeMusicFragment;
            landscapeBookFragment = new SearchBookFragment();
            landscapeBookFragment.host = this;
            landscapeFragments.add(landscapeBookFragment);
            bookFragment = landscapeBookFragment;
        }


        // Both chip lists wrap left to right in rows, with maxLines set to 4 on this custom
        // manager.
        LinesFlexBoxLayoutManager flexboxLayoutManager = new LinesFlexBoxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        flexboxLayoutManager.maxLines = 4;
        rvSearchRecord.setLayoutManager(flexboxLayoutManager);
        LinesFlexBoxLayoutManager flexboxLayoutManager1 = new LinesFlexBoxLayoutManager(this);
        flexboxLayoutManager1.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager1.setJustifyContent(JustifyContent.FLEX_START);
        flexboxLayoutManager1.maxLines = 4;
        rvSearchHot.setLayoutManager(flexboxLayoutManager1);
        recordAdapter = new SearchRecordAdapter(this);
        hotAdapter = new SearchHotAdapter(this);
        rvSearchRecord.setAdapter(recordAdapter);
        rvSearchHot.setAdapter(hotAdapter);
        // Record chips and hot chips share one dispatcher class, told apart by the codes 1 and 2.
        recordAdapter.onItemClickListener = new SearchActionDispatcher(this, 1);
        hotAdapter.onItemClickListener = new SearchActionDispatcher(this, 2);
        // Not bound by ButterKnife, so it is looked up after every layout change; its click
        // listener is set only in portrait.
        imgBack = findViewById(R.id.img_back);
        if (isPortrait()) {
            imgBack.setOnClickListener(new ViewClickListener(this));
        }
        recyclerSvg.setLayoutManager(new LinearLayoutManager(this));
        svgAdapter = new MusicSvgAdapter();
        recyclerSvg.setAdapter(svgAdapter);
        // Pulses the start button from 0.9 to 1.1 and back to 0.9 scale on both axes, each cycle
        // lasting 1800 ms, reversing forever.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(imgStart, "scaleX", 0.9f, 1.1f, 0.9f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(imgStart, "scaleY", 0.9f, 1.1f, 0.9f);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleX.setRepeatMode(ValueAnimator.REVERSE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatMode(ValueAnimator.REVERSE);
        // Cancels the animator built for the previous layout so it does not keep running on an old
        // view after a rotation.
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
        AnimatorSet set = new AnimatorSet();
        set.setDuration(1800);
        set.playTogether(scaleX, scaleY);
        set.start();
        pulseAnimator = set;
        // Keeps the soft keyboard hidden when the screen opens, even though etSearch is present.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }


    /**
     * Uses two transactions. The first hides every known fragment of both orientations; the second
     * shows the fragment tagged with the tab and orientation, or adds it from the current
     * orientation's list. For example, tab 1 in landscape uses tag "12". The analytics click fires
     * on every call, including the calls from showMusic and showBooks.
     */
    public final void switchTab(final int tab) {
        currentTab = tab;
        if (tab == 0) {
            AnalyticsUtils.trackAppClick("搜索", "曲目");

        } else if (tab == 1) {
            AnalyticsUtils.trackAppClick("搜索", "教材");

        }
        int orientation = getResources().getConfiguration().orientation;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < portraitFragments.size(); i++) {
            Fragment hideFragment = getSupportFragmentManager().findFragmentByTag(i + "1");
            if (hideFragment != null) {
                transaction.hide(hideFragment);
            }
        }
        for (int i = 0; i < landscapeFragments.size(); i++) {
            Fragment hideFragment = getSupportFragmentManager().findFragmentByTag(i + "2");
            if (hideFragment != null) {
                transaction.hide(hideFragment);
            }
        }
        transaction.commitAllowingStateLoss();
        transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tab + "" + orientation);
        if (tab == 0) {
            // The fragment for the tab gets the current traceId before it is shown, so events it
            // sends carry the latest search id.
            musicFragment.traceId = traceId;
        } else if (tab == 1) {
            bookFragment.traceId = traceId;
        }
        // Any exception while adding or showing, such as a list with no entry for the tab, is
        // printed and the tab change is dropped.
        try {
            if (fragment == null) {
                int configuration = getResources().getConfiguration().orientation;
                if (configuration == Configuration.ORIENTATION_PORTRAIT) {
                    transaction.add(R.id.frame_layout, portraitFragments.get(tab), tab + "" + orientation);
                } else {
                    transaction.add(R.id.frame_layout, landscapeFragments.get(tab), tab + "" + orientation);
                }
            } else {
                transaction.show(fragment);
            }
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void showHistory(List<SearchRecordBean> history) {
        // Stored so refreshHistory can redraw the same records after a rotation without reloading
        // them.
        searchRecords = history;
        refreshHistory();
    }

    @Override
    public void showHotSearch(List<String> words) {
        // Kept for onConfigurationChanged, which feeds the new hot adapter from this field.
        hotWords = words;
        hotAdapter.setNewData(words);
    }

    @Override
    public void showMusic(final List<MusicBean> list) {
        showingMusic = true;
        showingBooks = false;
        musicResults = list;
        lRecord.setVisibility(View.GONE);
        lSearch.setVisibility(View.VISIBLE);
        layoutDetail.setVisibility(View.VISIBLE);
        btBook.setSelected(false);
        btMusic.setSelected(true);
        switchTab(0);
        musicFragment.musicKeyword = keyword;
        musicFragment.musicList = list;
        if (musicFragment.musicAdapter != null) {
            musicFragment.pageNumber = 1;
            musicFragment.showMusic(list);
        }
        if (isLandscape()) {
            adjustLayout();
        }
    }

    @Override
    public void showBooks(final List<BookBean> list, final List<BookBean> recentPracticeBooks) {
        showingMusic = false;
        showingBooks = true;
        bookResults = list;
        extraBooks = recentPracticeBooks;
        lRecord.setVisibility(View.GONE);
        lSearch.setVisibility(View.VISIBLE);
        btBook.setSelected(true);
        btMusic.setSelected(false);
        layoutDetail.setVisibility(View.GONE);
        switchTab(1);
        bookFragment.keyword = keyword;
        bookFragment.bookList = list;
        bookFragment.recentBookList = recentPracticeBooks;
        if (bookFragment.bookAdapter != null) {
            bookFragment.pageNumber = 1;
            bookFragment.showBooks(list, recentPracticeBooks);
        }
        if (isLandscape()) {
            adjustLayout();
        }
    }

    @Override
    public void onEmptyResult() {
        layoutDetail.setVisibility(View.GONE);
        detailShown = false;
    }


    @Override
    public void onMusicSelected(MusicBean music) {
        etSearch.clearFocus();
        layoutDetail.setVisibility(View.VISIBLE);
        tvMusicName.setText(AppUtils.removeEmTags(music.getMusicName()));
        if (!layoutPosted){
            layoutPosted = true;
            layoutDetail.post(new SearchTask(this, 0));
        }
        currentMusic = music;
        detailShown = true; // 标记详情已显示
        if (svgAdapter != null) {
            svgAdapter.clear();
        }
        // clear disposes the previous selection's loads but keeps the container usable. A disposed
        // container would immediately dispose anything added later, so it is replaced instead.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.clear();
        } else {
            disposables = new CompositeDisposable();
        }
        Disposable disposable = MusicResourceLoader.load(this,
                music, new SearchActionDispatcher(this, 5),
                new CallbackDispatcher(this, music));
        if (disposable != null) {
            disposables.add(disposable);
        } else {
            // A null Disposable means no load was started, so the melody preview page is shown
            // instead.
            loadMelodyPreview(music.getId());
        }
        loadFail.setVisibility(View.GONE);
        // Applies the music's favorite state to the button and to currentMusic.
        onPositionChanged(music.getIsFavorite());
        layoutDetail.post(new SearchTask(this, 1));
    }


    @Override
    public void onPositionChanged(int status) {
        if (currentMusic != null){
            currentMusic.setIsFavorite(status);
        }
        if (status == 0){
            if (addFavoriteIcon != null){
                tvMusicFav.setCompoundDrawables(null, addFavoriteIcon, null, null);
                tvMusicFav.setText("收藏");
            }
        } else if (status == 1){
            if (favoriteIcon != null) {tvMusicFav.setCompoundDrawables(null, favoriteIcon, null, null);
                tvMusicFav.setText("已收藏");
            }
        }
    }

    @Override
    public void setMusicFavorite(boolean favorite) {

    }

    @Override
    public void setBookFavorite(boolean favorite) {

    }

    /**
     * Shows the preview WebView in place of the score pages and loads the melody preview URL. For
     * music id 42 this becomes MELODY_PREVIEW.url + "?musicId=42&timestamp=" plus the current
     * milliseconds, so every load requests a different URL.
     */
    public final void loadMelodyPreview(long musicId) {
        // A ViewStub can be inflated only once, so the WebView is kept and the stub is used only
        // while it is still in the current layout or webView is null.
        ViewStub viewStub = findViewById(R.id.viewstub);
        // After a rotation the new layout has its own stub again, so the old WebView is destroyed
        // and a new one is inflated into the current layout.
        if (webView == null || viewStub != null) {
            if (webView != null) {
                webView.destroy();
            }
            webView = (WebView) viewStub.inflate();
            WebViewSetup.setup(webView, null);
        }
        webView.setVisibility(View.VISIBLE);
        recyclerSvg.setVisibility(View.GONE);
        String url = WebViewRoute.MELODY_PREVIEW.url
                + "?musicId=" + musicId
                + "&timestamp=" + (new Date()).getTime();
        webView.loadUrl(url);
    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isLandscape()) {
            // Neither branch runs for an undefined orientation, and the old content view stays.
            setContentView(R.layout.activity_search_horizontal);
        } else if (isPortrait()) {
            setContentView(R.layout.activity_search);
        }
        ButterKnife.bind(this, getWindow().getDecorView());
        initView();
        if (showingBooks || showingMusic) {
            if (!TextUtils.isEmpty(keyword)) {
                etSearch.setText(keyword);
                etSearch.setSelection(keyword.length());
            }
            // Runs before the replay; showMusic and showBooks call it again in landscape.
            adjustLayout();
            if (showingMusic) {
                if (isLandscape()) {
                    // The cat tail image is hidden only for music results in landscape.
                    imgCatTail.setVisibility(View.GONE);
                } else {
                    imgCatTail.setVisibility(View.VISIBLE);
                }
                showMusic(musicResults);
            } else {
                imgCatTail.setVisibility(View.VISIBLE);
                showBooks(bookResults, extraBooks);
            }
        } else {
            refreshHistory();
            // Both adapters are new after initView, so the stored history and hot words are pushed
            // in again.
            hotAdapter.setNewData(hotWords);
        }
    }


    @Override
    public void onDestroy() {
        // Releases the WebView, the pulse animator and the loader subscriptions. The bus
        // subscriptions are taken out of RxSubscriptions here, while AutoDispose ends them on
        // ON_DESTROY.
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
        if (disposables != null) {
            disposables.dispose();
        }
        RxSubscriptions.remove(traceIdSubscription);
        RxSubscriptions.remove(eventSubscription);
        if (presenter != null) {
            presenter = null;
        }
        if (musicPresenter != null) {
            musicPresenter = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            // The WebView is paused and resumed with the activity.
            webView.onPause();
        }


        // Tab 0 is labeled "曲目" (music) and tab 1 "教材" (textbook); other values leave the label
        // empty.
        String currentTabName = "";
        if (currentTab == 0) {
            currentTabName = "曲目";
        } else if (currentTab == 1) {
            currentTabName = "教材";

        }

        // The exit event reports the history page or the results page. tab_shift is empty on the
        // history page and holds the tab label otherwise.
        AnalyticsUtils.trackAppClick(
                lRecord.getVisibility() == View.VISIBLE ? "最近搜索" : "搜索结果", "退出搜索",
                new Object[][]{{"tab_shift",  (lRecord.getVisibility()==View.VISIBLE)?"":currentTabName}});
    }


    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            // Resumes the WebView paused in onPause and records a screen view.
            webView.onResume();
        }
        AnalyticsUtils.trackEvent("$AppViewScreen", new Object[][]{{"$title", "搜索"}});
    }

    @OnClick({R.id.ic_back, R.id.tv_search, R.id.iv_start, R.id.btn_book,
            R.id.btn_music, R.id.btn_retry, R.id.img_start, R.id.tv_music_fav, R.id.tv_ai_play, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_start:
                // Needs a fragment, a logged-in user and a selected music item. Free music, or a
                // user whose class status is 1, opens the classroom with the fragment's activity.
                // Any other user gets the class alert, limited by the fast-click check, and a null
                // user gets nothing.
                if (musicFragment != null && app.util2.AppUtils.checkLogin(this) && currentMusic != null) {
                    AnalyticsUtils.trackEvent("$AppClick", new Object[][]{
                            {"$title", "搜索结果页"}
                            , {"result_type", "曲目"}
                            , {"$element_content", "开始练琴"}
                            , {"result_index", "" + currentMusic.getCurIndex()}
                            , {"music_score_id", currentMusic.getId() + ""}
                            , {"music_score_name", app.util2.AppUtils.fromHtml(currentMusic.getMusicName())}
                            , {"teaching_book_id", currentMusic.getBookId() + ""}
                            , {"teaching_book_name", app.util2.AppUtils.fromHtml(currentMusic.getBookName())}
                            , {"trace_id", traceId}
                    });
                    currentMusic.setTrackFrom("搜索结果");
                    currentMusic.setTraceId(traceId);
                    FragmentActivity activity = musicFragment.getActivity();
                    // practiceType is set to -1 before either launch path.
                    ClassRoomActivity.practiceType = -1;
                    if (currentMusic.getIsFree() == 1) {
                        ClassRoomActivity.startClassRoom(activity, currentMusic, fromPage);
                    } else {
                        UserBean user = AppUtils.getUser();
                        if (user != null) {
                            if (user.getClassStatus() == 1) {
                                ClassRoomActivity.startClassRoom(activity, currentMusic, fromPage);
                            } else if (MiscUtils.isNotFastClick()) {
                                new ClassAlertLoader().loadClassAlert(new BannerCallback(user, currentMusic, "点击付费曲谱"));
                            }
                        }
                    }
                }
                break;
            case R.id.btn_retry:
                // Hides the failure view and reloads whatever page the WebView last loaded.
                loadFail.setVisibility(View.GONE);
                if (webView != null) {
                    webView.reload();
                }
                break;
            case R.id.ic_back:
                finish();
                break;
            case R.id.tv_search:
                // An empty field only shows a toast. Otherwise the query is recorded and the
                // search runs with the current searchType as a non-manual search, which resets
                // both tab-chosen flags.
                if (etSearch.getText() != null && TextUtils.isEmpty(etSearch.getText().toString())) {
                    ToastUtils.show("请输入搜索关键词", 0);
                    return;
                }
                recordSearch("自定义输入", etSearch.getText().toString().trim());
                startSearch(searchType, false);
                break;
            case R.id.btn_music:
                AnalyticsUtils.trackEvent("$AppClick", new String[][] {
                        {"$title", "搜索结果页"}
                        , {"result_type", "教材"}
                        , {"$element_content", "切换到曲目"}
                        , {"trace_id", traceId}
                });
                if (isLandscape()) {
                    imgCatTail.setVisibility(View.GONE);
                } else {
                    imgCatTail.setVisibility(View.VISIBLE);
                }
                // The first manual switch to music searches again as tab type 1; manual searches
                // skip the duplicate-keyword check in startSearch. Later taps only show the music
                // fragment and reopen the detail panel if a music item was selected.
                if (!musicTabChosen) {
                    searchType = 1;
                    startSearch(1, true);
                } else {
                    if (detailShown) {
                        layoutDetail.setVisibility(View.VISIBLE);
                    }
                    switchTab(0);
                }
                break;
            case R.id.btn_book:
                // Book counterpart of the music button: it searches as tab type 2 on the first
                // manual switch and afterwards only shows the book fragment with the detail panel
                // hidden.
                imgCatTail.setVisibility(View.VISIBLE);
                AnalyticsUtils.trackEvent("$AppClick", new String[][] {
                        {"$title", "搜索结果页"}
                        , {"result_type", "曲目"}
                        , {"$element_content", "切换到教材"}
                        , {"trace_id", traceId}
                });
                if (!bookTabChosen) {
                    searchType = 2;
                    startSearch(2, true);
                } else {
                    layoutDetail.setVisibility(View.GONE);
                    switchTab(1);

                }
                break;
            case R.id.tv_delete:
                // For a logged-in user, sends keyId -1 to the delete-history API on the io
                // scheduler. The result is observed on the main thread by a SearchPageObserver
                // built with the presenter.
                if (app.util2.AppUtils.checkLogin(this)) {
                    AnalyticsUtils.trackAppClick("搜索首页", "删除历史记录");
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("keyId", -1);
                    RetrofitClient.getApiService().delSearchKeyHistory(map).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SearchPageObserver(presenter, -1));
                }
                break;
            case R.id.tv_music_fav:
                if (musicPresenter != null && currentMusic != null) {
                    AnalyticsUtils.trackAppClick("搜索结果页", tvMusicFav.getText().toString());
                    musicPresenter.trackFrom = "搜索结果页";
                    // Sends whether the music is a favorite now (isFavorite equal to 1) together
                    // with its id; the result comes back through onFavoriteResult.
                    musicPresenter.toggleFavorite(currentMusic.getIsFavorite() == 1, currentMusic.getId());
                }
                break;
            case R.id.iv_start:
                KeyboardListener.hideKeyboard(this, view);
                break;
            case R.id.tv_ai_play:
                if (currentMusic == null) {
                    return;
                }
                if (app.util2.AppUtils.checkLoginWithPage(this, "AI播放")) {
                    AnalyticsUtils.trackEvent("$AppClick", new String[][] {
                            {"$title", "教材详情页"}
                            , {"$element_content", "AI播放"}
                            , {"teaching_book_id", currentMusic.getBookId() + ""}
                            , {"teaching_book_name", currentMusic.getBookName()}
                            , {"music_score_id", currentMusic.getId() + ""}
                            , {"music_score_name", currentMusic.getMusicName()}
                            , {"trace_id", traceId}
                    });
                    // Builds the AI-play address from the H5 domain; for example, id 42 with
                    // favorite 1 gives "?musicId=42&isFavorite=1".
                    String url = EnvConfig.fetchH5Domain + "?musicId=" + currentMusic.getId() + "&isFavorite=" + currentMusic.getIsFavorite();
                    WebViewActivity.openAiPlay(this, url);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Hides the keyboard, sets the tab-chosen flags, picks the query and sends page 1 of the
     * search to the presenter. A manual call marks only the requested tab as chosen (1 music, 2
     * book), and a non-manual call clears both.
     */
    public final void startSearch(int tabType, boolean manualTrigger) {
        KeyboardListener.hideKeyboard(this, searchViews);
        if (manualTrigger) {
            if (tabType == 1) {
                musicTabChosen = true;
                bookTabChosen = false;
            } else if (tabType == 2) {
                bookTabChosen = true;
                musicTabChosen = false;
            }
        } else {
            musicTabChosen = false;
            bookTabChosen = false;
        }
        String query = etSearch.getText() != null ? etSearch.getText().toString() : "";
        // An empty field falls back to searchHint and writes it into the field with the cursor at
        // the end; when both are empty, no request is sent.
        if (TextUtils.isEmpty(query)) {
            query = searchHint;
            etSearch.setText(query);
            if (query != null) {
                etSearch.setSelection(query.length());
            }
        }
        // Both fragments get the query before the duplicate check, so they hold it even when the
        // search is dropped.
        musicFragment.searchText = query;
        bookFragment.searchText = query;
        // A non-manual repeat of the same keyword is dropped; for example, pressing search twice
        // on "abc" sends one request, while a later tab tap still searches.
        if (TextUtils.equals(keyword, query) && !manualTrigger) {
            Logger.log("dqq", "搜索条件一致,拦截搜索:" + query, "D");
        } else {
            keyword = query;
            if (!TextUtils.isEmpty(query)) {
                // The recent-search event is sent only when the intent carried formPageName.
                if (!TextUtils.isEmpty(getIntent().getStringExtra("formPageName"))) {
                    AnalyticsUtils.trackAppClick("最近搜索"
                            , autoSearch ? "默认填充" : "自由填充"
                            , new String[] {"search_key", query}
                            , new String[]{"source", getIntent().getStringExtra("formPageName")});
                }
                presenter.search(query, tabType, 1);
            }
        }
    }

    public final boolean isLandscape() {
        // Both orientation helpers return false for an undefined orientation, so callers that
        // branch on them may take neither path.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public final boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * 调整布局
     */
    public final void adjustLayout() {
        // In landscape the result frame takes 48% of the constrained width for music and 99% for
        // books, and in music mode the back image is hidden while the detail panel gets the wide
        // background and bottom padding. In portrait only music mode changes anything: the back
        // image is shown and the panel gets the other background with 15dp vertical padding.
        if (isLandscape()) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) frameLayout.getLayoutParams();
            if (showingMusic) {
                layoutParams.matchConstraintPercentWidth = 0.48f;
            } else {
                layoutParams.matchConstraintPercentWidth = 0.99f;
            }
            frameLayout.setLayoutParams(layoutParams);
            if (showingMusic) {
                imgBack.setVisibility(View.GONE);
                layoutDetail.setBackgroundResource(R.drawable.bg_tab_selected);
                layoutDetail.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.dp_27_5));
            }
        } else {
            if (showingMusic) {

                imgBack.setVisibility(View.VISIBLE);
                layoutDetail.setBackgroundResource(R.drawable.bg_tab_selected_mode);
                layoutDetail.setPadding(0, getResources().getDimensionPixelSize(R.dimen.dp_15)
                        , 0, getResources().getDimensionPixelSize(R.dimen.dp_15));
            }
        }
    }

    public final void refreshHistory() {
        // Redraws the history area from searchRecords. l_history is looked up only in landscape,
        // so it stays null in portrait.
        View lHistory = null;
        if (isLandscape()) {
            lHistory = lRecord.findViewById(R.id.l_history);
        }
        // A null or empty list hides the records, the history block and the detail panel and shows
        // the no-data text.
        if (searchRecords != null && searchRecords.size() > 0) {
            recordAdapter.setNewData(searchRecords);
            if (lHistory != null) {
                lHistory.setVisibility(View.VISIBLE);
            }
            rvSearchRecord.setVisibility(View.VISIBLE);
            layoutSearchHistory.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
        } else {
            rvSearchRecord.setVisibility(View.GONE);
            if (lHistory != null) {
                lHistory.setVisibility(View.GONE);
            }
            layoutSearchHistory.setVisibility(View.GONE);
            layoutDetail.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
        }
    }

    public final void recordSearch(String type, String query) {
        // The same query as last time keeps the old traceId and sends no event, so one keyword
        // gets one trace.
        if (query.equals(lastKeyword)) {
            return;
        }
        lastKeyword = query;
        // The trace id is "null_" plus the current time in whole seconds; for example, 1234567 ms
        // gives "null_1234".
        traceId = "null_" + System.currentTimeMillis() / 1000L;
        if (musicFragment != null) {
            // Each fragment that exists gets the new id, so its events use the trace of this
            // search.
            musicFragment.traceId = traceId;
        }
        if (bookFragment != null) {
            bookFragment.traceId = traceId;
        }

        AnalyticsUtils.trackEvent("$AppClick",
                new String[]{"$title", "搜索首页"},
                new String[]{"source", formPageName},
                new String[]{"$element_content", "发起搜索"},
                new String[]{"search_type", type},
                new String[]{"key_words", query},
                new String[]{"trace_id", traceId});
    }

}
