/*
 * Shows a list of music scores and a detail panel for the one selected, with an extra book header
 * when type is 104. MusicPresenter loads pages and calls back onMusicListLoaded, which stores
 * musicResp and passes it to bindBookInfo and bindMusicList. bindMusicList picks the selection and
 * hands it to selectMusic, which asks MusicResourceLoader for the score and falls back to a
 * WebView preview page. RxBus events update traceId, the member-check flag and the favorite state
 * of currentMusic, all read on the main thread. initViews must build the presenter, icons and
 * adapters before updateLayout runs, and each orientation change swaps the layout and repeats
 * updateLayout.
 */
package com.normerex.cat_practice.module.music;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.normerex.cat_practice.R;
import com.normerex.cat_practice.base.BaseVActivity;
import com.normerex.cat_practice.bean.EventBean;
import com.normerex.cat_practice.bean.MusicBean;
import com.normerex.cat_practice.bean.MusicResp;
import com.normerex.cat_practice.bean.TraceIdBean;
import com.normerex.cat_practice.bean.UserBean;
import com.normerex.cat_practice.module.classroom.ClassAlertLoader;
import com.normerex.cat_practice.module.classroom.ClassRoomActivity;
import com.normerex.cat_practice.module.webview.WebViewActivity;
import com.normerex.cat_practice.module.webview.WebViewRoute;
import com.normerex.cat_practice.utils.AppUtils;
import com.normerex.cat_practice.widget.NoDataView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.smtt.sdk.WebView;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import app.report.AccountPresenter;

import app.startup.EnvConfig;

import app.util2.AnalyticsUtils;
import util.MusicResourceLoader;
import app.util2.SpManager;
import app.util2.StatusBarHelper;
import util.WebViewSetup;

import app.webview.ErrorAwareWebViewClient;

import app.ui.callback.BooleanCallback;

import app.presenter.ViewClickListener;

import app.music.detail.MusicPresenter;
import app.music.detail.MusicView;

import app.recognize.CallbackDispatcher;

import bus.RxBus;
import bus.RxSubscriptions;

import toast.ToastUtils;

import java.util.Date;
import java.util.List;

/**
 * 乐谱详情界面
 */
@SuppressLint("NonConstantResourceId")
public class MusicActivity extends BaseVActivity implements MusicView, BooleanCallback {
    //圆弧
    @BindView(R.id.layoutDetail)
    public ConstraintLayout layoutDetail;
    @BindView(R.id.imgCatTail)
    public ImageView imgCatTail;
    @BindView(R.id.imgClose)
    public ImageView imgClose;

    //绑定rl和svg
    @BindView(R.id.rlMusic)
    public RecyclerView rlMusic;
    @BindView(R.id.recyclerSvg)
    public RecyclerView recyclerSvg;

    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.tvMusicName)
    public TextView tvMusicName;
    @BindView(R.id.tvMusicFav)
    public TextView tvMusicFav;
    @BindView(R.id.loadFail)
    public ConstraintLayout loadFail;
    @BindView(R.id.ivStart)
    public ImageView ivStart;

    /**
     * Inflated from stubMusic on the first loadPreviewPage call, so it is null until a preview is
     * needed and every use checks for null first.
     */
    public WebView webView;

    public MusicAdapter musicAdapter;
    public MusicSvgAdapter svgAdapter;
    public MusicResp musicResp;
    public MusicPresenter presenter;
    public AccountPresenter userInfoLoader;
    /**
     * Read from the intent, with -1 when absent; bindMusicList only honours it on the first page,
     * when no score is selected yet and the value is positive.
     */
    public long selectedMusicId;
    /**
     * Defaults to -1 when the extra is missing; the start-practice handler treats -1 and -2 as the
     * recent-practice and favorites sources rather than a real book.
     */
    public long bookId;
    /**
     * Raised to 50 in practice mode (type 102), where load-more is not configured and one request
     * has to hold the whole list.
     */
    public int pageSize = 20;
    /**
     * One-based page counter: initAdapters resets it to 1, onChanged pre-increments it before each
     * request, and bindMusicList replaces the list on 1 and appends on any other value.
     */
    public int page = 1;
    public String title;
    /**
     * 104 adds the book header and its layout rules; 102 selects practice mode; any other value
     * shows a plain titled list.
     */
    public int type;
    /**
     * The score shown in the detail panel; null until the first page is bound, so click handlers
     * and onResume check it before use.
     */
    public MusicBean currentMusic;
    /**
     * Favorite state of the whole book, not of a single score; set from musicResp in bindBookInfo
     * and from presenter callbacks in setBookFavorite.
     */
    public boolean isFavorite;

    public Disposable eventSubscription;
    public Disposable secondEventSubscription;
    public Disposable anyEventSubscription;
    /**
     * Index into musicAdapter.data of the last tapped row, without headers; the close handler adds
     * the header count to turn it into an adapter position.
     */
    public int selectedPosition;
    /**
     * Bounds are set in initViews because setCompoundDrawables draws with the drawable's existing
     * bounds and a drawable with empty bounds would not show.
     */
    public Drawable favoriteIcon;

    /**
     * Used both as the toast duration argument and as the left and top origin of the icon bounds.
     */
    public static final int DEFAULT_ZERO = 0;
    public Disposable traceIdSubscription;
    /**
     * Starts from the intent extra and is later replaced by any TraceIdBean posted on RxBus; it is
     * sent with analytics events and copied onto the score before practice starts.
     */
    public String traceId;
    /**
     * Holds the in-flight resource load for the selected score so a new selection or onDestroy can
     * drop it.
     */
    public CompositeDisposable disposables = new CompositeDisposable();


    //头部书籍信息的控件
    public RoundedImageView coverImage;
    /**
     * These header views exist only for type 104; updateLayout inflates a fresh header each time
     * and repoints these fields at it.
     */
    public TextView bookNameText;
    public TextView musicCountText;
    public TextView favoriteButton;

    /**
     * Set once any UserBean arrives on RxBus; it stays true, so each later onResume with a
     * selected score repeats the membership check.
     */
    public boolean checkMember;

    /**
     * Makes bean the current score: drops the previous load, starts a new one, and updates the
     * title, favorite icon and text. The caller clears the select flag of the previous score; this
     * method only sets the new one.
     */
    public void selectMusic(MusicBean bean) {
        //清空乐谱
        if (svgAdapter != null) {
            // Empties the sheet list so pages of the previous score do not stay visible while the
            // new one loads.
            svgAdapter.clear();
        }
        //清除请求
        if (disposables != null && !disposables.isDisposed()) {
            // clear() disposes the pending loads but keeps the container usable; once onDestroy
            // has disposed it, a new container is made so later adds are not disposed straight
            // away.
            disposables.clear();
        } else {
            disposables = new CompositeDisposable();
        }

        // The loader returns a Disposable while a load is in progress, or null when it starts
        // none, which is handled below.
        Disposable subscribe = MusicResourceLoader.load(this, bean, new MusicResourceLoader.SuccessCallback() {
            @Override
            public void onLoaded(int musicId) {
                // Only a result whose id matches this bean hides the failure view.
                if (musicId == bean.getId()) {
                    loadFail.setVisibility(View.GONE);
                }
            }
        }, new MusicResourceLoader.LoadFailCallback() {
            @Override
            public void onFailed() {
                // On failure the score is shown as an H5 preview instead; loadPreviewPage reads
                // currentMusic, which is set further down before an asynchronous callback can
                // fire.
                loadPreviewPage();

            }
        });
        // A Disposable is kept so the next selection can drop this load.
        if (subscribe != null) {
            disposables.add(subscribe);
        } else {
            // currentMusic has to be set before loadPreviewPage, which builds its URL from
            // currentMusic.getId(); the assignment below has not run yet at this point.
            this.currentMusic = bean;
            loadPreviewPage();
        }
        // Resets the failure view for the new selection, including when the preview branch has
        // just started.
        loadFail.setVisibility(View.GONE);

        bean.setSelect(true);
        tvMusicName.setText(bean.getMusicName());

        this.currentMusic = bean;

        //切换选中的乐谱的时候更改当前收藏的状态
        if (unfavoriteIcon != null && favoriteIcon != null) {
            // Both icons are null until initViews has run, so the drawable is only swapped once
            // they exist; isFavorite 1 picks favoriteIcon and any other value picks
            // unfavoriteIcon.
            tvMusicFav.setCompoundDrawables(null, currentMusic.getIsFavorite() == 1 ? favoriteIcon : unfavoriteIcon, null, null);
        }

        tvMusicFav.setText(currentMusic.getIsFavorite() == 1 ? "已收藏" : "收藏");

        // Records the selection with the score and book ids and names; a null book name is sent as
        // the text "null" through String.valueOf.
        AnalyticsUtils.trackAppClick("教材", "选择曲谱",
                new String[]{"music_score_id", String.valueOf(currentMusic.getId())},
                new String[]{"music_score_name", currentMusic.getMusicName()},
                new String[]{"teaching_book_id", String.valueOf(currentMusic.getBookId())},
                new String[]{"teaching_book_name", String.valueOf(currentMusic.getBookName())}
        );
    }


    /**
     * Stores the flag on currentMusic and restyles the favorite button. Only 0 and 1 change the
     * view; for example 1 with favoriteIcon loaded shows favoriteIcon and 已收藏, while any other
     * value, or a missing icon, leaves the view as it was.
     */
    public final void updateFavoriteState(int isFavorite) {//0：否1：是
        if (currentMusic != null) {
            currentMusic.setIsFavorite(isFavorite);
        }
        if (isFavorite == 0 && unfavoriteIcon != null) {
            tvMusicFav.setCompoundDrawables(null, unfavoriteIcon, null, null);
            tvMusicFav.setText("收藏");
        } else if (isFavorite == 1 && favoriteIcon != null) {
            tvMusicFav.setCompoundDrawables(null, favoriteIcon, null, null);
            tvMusicFav.setText("已收藏");
        }
    }

    /**
     * Presenter callback for the book-level favorite; it uses the same two styles as bindBookInfo,
     * so both paths leave the header button looking the same.
     */
    @Override
    public void setBookFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
        if (isFavorite) {
            favoriteButton.setBackgroundResource(R.drawable.text_view_bg_light_yellow);
            favoriteButton.setText("取消收藏");
        } else {
            favoriteButton.setBackgroundResource(R.drawable.text_view_bg_yellow);
            favoriteButton.setText("收藏教材");
        }
    }

    /**
     * Load-more callback from musicAdapter, whose loadMoreListener is this activity. The
     * pre-increment asks for the next page, for example 1 to 2, and because page is no longer 1
     * bindMusicList appends the response. The result argument is not read.
     */
    @Override
    public void onChanged(boolean result) {
        presenter.loadMusicList(bookId, ++page, pageSize);
    }

    @Override
    public void setMusicFavorite(boolean isFavorite) {
        // Maps the presenter's boolean onto the 0/1 flag that updateFavoriteState and MusicBean
        // use.
        updateFavoriteState(isFavorite ? 1 : 0);
    }

    /**
     * Handles the removal result for the row at position, a data index. An empty list closes the
     * screen. If the removed row was selected, the row that moves into its index is selected, or
     * the new last row when the last one was removed.
     */
    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onFavoriteResult(boolean success, String msg, int position) {
        if (success) {
            ToastUtils.show("删除成功", DEFAULT_ZERO);
            // Read before the removal so its select flag can still be checked afterwards.
            MusicBean selectedMusic = musicAdapter.data.get(position);
            musicAdapter.data.remove(position);
            if (musicAdapter.data.isEmpty()) {
                finish();
            } else if (selectedMusic.isSelect()){
                int index;
                // Example: with three rows, removing index 0 leaves two, 2 > 0 and the former
                // second row is picked at index 0; removing index 2 leaves two, 2 > 2 fails and
                // index 1 is picked.
                if (musicAdapter.data.size() > position) {
                    musicAdapter.data.get(position).setSelect(true);
                    index = position;
                } else {
                    index = musicAdapter.data.size() - 1;
                    int size = musicAdapter.data.size();
                    musicAdapter.data.get(size - 1).setSelect(true);
                }
                // The flag set above is set again inside selectMusic, which also loads the score
                // and updates the panel.
                selectMusic(musicAdapter.data.get(index));
            }
            musicAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.show("删除失败", DEFAULT_ZERO);
        }
    }

    @Override
    public int getLayoutId() {
        // The orientation at creation picks the layout; later rotations are handled in
        // onConfigurationChanged.
        if (isLandscape()) {
            return R.layout.activity_music_landscape;
        } else {
            return R.layout.activity_music;
        }
    }

    @Override
    public void initViews() {
        StatusBarHelper.setStatusBarColor(this, Color.parseColor("#FFEC7E"));
        Intent intent = getIntent();
        title = intent.getStringExtra("param_title");
        type = intent.getIntExtra("param_type", 0);
        // Missing ids become -1, which bindMusicList ignores for selection and the practice
        // handler maps to the recent-practice source.
        selectedMusicId = intent.getLongExtra("param_selected_music_id", -1);
        bookId = intent.getLongExtra("param_book_id", -1);
        traceId = intent.getStringExtra("traceId");

        presenter = new MusicPresenter(this);
        userInfoLoader = new AccountPresenter();
        //初始化乐谱收藏View
        unfavoriteIcon = ContextCompat.getDrawable(this, R.drawable.ic_favorite_no);
        favoriteIcon = ContextCompat.getDrawable(this, R.drawable.ic_favorite_done);
        unfavoriteIcon.setBounds(DEFAULT_ZERO, DEFAULT_ZERO, unfavoriteIcon.getMinimumWidth(), unfavoriteIcon.getMinimumHeight());
        favoriteIcon.setBounds(DEFAULT_ZERO, DEFAULT_ZERO, favoriteIcon.getMinimumWidth(), favoriteIcon.getMinimumHeight());
        //初始化开始按钮的动画
        startPulseAnimation();

        // AutoDispose disposes each subscription on ON_DESTROY. The RxSubscriptions registry is kept
        // in step separately.
        anyEventSubscription = RxBus.getInstance().subject.ofType(Object.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // Any UserBean event, whatever its content, arms the membership check done
                        // in onResume.
                        if (o instanceof UserBean) {
                            checkMember = true;
                        }
                    }
                });

        //订阅traceId的更新
        traceIdSubscription = RxBus.getInstance().subject.ofType(TraceIdBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)
                ))
                .subscribe(new Consumer<TraceIdBean>() {
                    @Override
                    public void accept(TraceIdBean traceIdBean) {
                        // Replaces the trace id for all later analytics events and practice
                        // launches from this screen.
                        traceId = traceIdBean.traceId;
                    }
                });

        //乐谱详情需要收藏乐谱：带有（乐谱ID、收藏状态）
        eventSubscription = RxBus.getInstance().subject.ofType(MusicBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Consumer<MusicBean>() {
                    @Override
                    public void accept(MusicBean musicEvent) {
                        // Only an event whose id matches the score shown now updates the panel;
                        // events for other scores are ignored.
                        MusicBean selectedBean = currentMusic;
                        if (selectedBean != null && selectedBean.getId() == musicEvent.getId()) {
                            updateFavoriteState(musicEvent.getIsFavorite());
                        }
                    }
                });

        // Same filter and update as the subscription above; applying the same flag twice leaves
        // the view in the same state.
        secondEventSubscription = RxBus.getInstance().subject.ofType(MusicBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Consumer<MusicBean>() {
                    @Override
                    public void accept(MusicBean musicEvent) {
                        MusicBean selectedBean = currentMusic;
                        if (selectedBean != null && selectedBean.getId() == musicEvent.getId()) {
                            updateFavoriteState(musicEvent.getIsFavorite());
                        }
                    }
                });

        RxSubscriptions.add(traceIdSubscription);
        RxSubscriptions.add(anyEventSubscription);
        RxSubscriptions.add(eventSubscription);
        RxSubscriptions.add(secondEventSubscription);

        // Must run before updateLayout, which reads musicAdapter and svgAdapter and would fail on
        // null.
        initAdapters();
        updateLayout();
    }

    /**
     * Unfilled favorite icon, paired with favoriteIcon; null until initViews sets it and its
     * bounds.
     */
    public Drawable unfavoriteIcon;

    @SuppressLint("NotifyDataSetChanged")
    public final void initAdapters() {
        musicAdapter = new MusicAdapter(this, type, presenter);

        if (type == 104) {
            // 设置特殊布局参数
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) rlMusic.getLayoutParams();
            if (isLandscape()) {
                tvName.setText("");
                // The landscape layout clears the title and uses a different top margin than
                // portrait; updateLayout applies the same rule after a rotation.
                params.topMargin = getResources().getDimensionPixelSize(R.dimen.dialog_copyright_height);
            } else {
                tvName.setText("教材详情");
                params.topMargin = getResources().getDimensionPixelSize(R.dimen.px96);
            }
            rlMusic.setLayoutParams(params);

            // 添加书籍信息头部
            RelativeLayout header = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.view_book_header, null, false);
            musicAdapter.addHeaderView(header);
            coverImage = header.findViewById(R.id.rivCover);
            bookNameText = header.findViewById(R.id.tvBookName);
            musicCountText = header.findViewById(R.id.tvMusic);
            favoriteButton = header.findViewById(R.id.tvClass);

            imgCatTail.setVisibility(View.GONE);
            rlMusic.setBackgroundResource(R.drawable.shape_music_list_bg);
        } else {
            // 普通曲目列表
            tvName.setText(title != null ? title : "教材详情");
            imgCatTail.setVisibility(View.VISIBLE);
            rlMusic.setPadding(0, getResources().getDimensionPixelSize(R.dimen.dialog_copyright_bottom), 0, getResources().getDimensionPixelSize(R.dimen.dialog_space_small));
        }

        // Practice mode loads 50 items at once and sets no loading view, error layout or load-more
        // listener.
        if (isPracticeMode()) {
            pageSize = 50;
        } else {
            // 设置adapter的配置
            musicAdapter.loadMoreEnabled = true;
            musicAdapter.setLoadingView(R.layout.rv_item_loading);
            musicAdapter.setErrorLayout(R.layout.rv_load_fail_layout);
            musicAdapter.loadMoreListener = this;
        }

        recyclerSvg.setLayoutManager(new LinearLayoutManager(this));
        svgAdapter = new MusicSvgAdapter();
        recyclerSvg.setAdapter(svgAdapter);

        rlMusic.setLayoutManager(new LinearLayoutManager(this));
        // Resets page to 1 inside the call; the list arrives later through onMusicListLoaded, so
        // attaching the adapter on the next line is still in time.
        presenter.loadMusicList(bookId, page = 1, pageSize);
        rlMusic.setAdapter(musicAdapter);
        // 点击曲目时切换选中的乐谱
        musicAdapter.onItemClickListener = (adapter, view, position) -> {
            selectedPosition = position;
            layoutDetail.setVisibility(View.VISIBLE);
            // Clears the old selection flag first, because selectMusic only sets the new one; a
            // full refresh then redraws both rows.
            if (currentMusic != null) {
                currentMusic.setSelect(false);
            }
            selectMusic(musicAdapter.data.get(position));
            musicAdapter.notifyDataSetChanged();
        };
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onMusicListLoaded(MusicResp response) {
        // Kept so updateLayout can bind the same response again after a rotation.
        this.musicResp = response;
        if (type == 104) {
            // Only type 104 has a header to fill; other types never inflate the header views.
            bindBookInfo();
        }
        bindMusicList();
    }

    @OnClick({R.id.tvPlay, R.id.tvClose, R.id.imgClose, R.id.tvReload, R.id.tvAiPlay, R.id.tvMusicFav})
    public void onClick(View view) {
        // Each case guards on currentMusic, because the panel can be clicked before the first page
        // has selected a score.
        switch (view.getId()) {
            case R.id.img_start:
                //开始弹奏
                if (currentMusic == null)
                    return;

                // Sends the score and book ids, names and current traceId with the practice-start
                // click.
                AnalyticsUtils.trackEvent("$AppClick",
                        new String[]{"$title", "教材详情页"},
                        new String[]{"$element_content", "开始练琴"},
                        new String[]{"teaching_book_id", "" + currentMusic.getBookId()},
                        new String[]{"teaching_book_name", currentMusic.getBookName()},
                        new String[]{"music_score_id", "" + currentMusic.getId()},
                        new String[]{"music_score_name", currentMusic.getMusicName()},
                        new String[]{"trace_id", traceId}
                );

                AnalyticsUtils.trackAppClick("乐谱详情", "开始练琴");
                // Continues only when the login check passes; the label names the action for the
                // check.
                if (app.util2.AppUtils.checkLoginWithPage(this,"开始练习")) {
                    currentMusic.setFromQpk(true);
                    // Sets the source label from bookId: -1 is recent practice, -2 is favorites,
                    // any other id is the score detail page.
                    if (bookId == -1) {
                        currentMusic.setTrackFrom("最近练习");
                    } else if (bookId == -2) {
                        currentMusic.setTrackFrom("我的收藏");
                    } else {
                        currentMusic.setTrackFrom("乐谱详情");
                    }
                    // Carries the latest traceId, possibly updated by RxBus, into the classroom
                    // screen.
                    currentMusic.setTraceId(traceId);
                    ClassRoomActivity.openMusic(this, currentMusic);
                }
                break;
            case R.id.tv_ai_play:
                if (currentMusic == null)
                    return;
                if (app.util2.AppUtils.checkLoginWithPage(this,"AI播放")) {
                    AnalyticsUtils.trackEvent("$AppClick",
                            new String[]{"$title", "教材详情页"},
                            new String[]{"$element_content", "AI播放"},
                            new String[]{"teaching_book_id", "" + currentMusic.getBookId()},
                            new String[]{"teaching_book_name", currentMusic.getBookName()},
                            new String[]{"music_score_id", "" + currentMusic.getId()},
                            new String[]{"music_score_name", currentMusic.getMusicName()},
                            new String[]{"trace_id", traceId}
                    );
                    // Passes the score id and its 0/1 favorite flag as query parameters to the H5
                    // domain from EnvConfig.
                    WebViewActivity.openAiPlay(this,
                            EnvConfig.fetchH5Domain + "?musicId=" + currentMusic.getId()+"&isFavorite="+currentMusic.getIsFavorite()
                    );
                }
                break;

            case R.id.tv_music_fav:
                if (currentMusic == null)
                    return;
                if (app.util2.AppUtils.checkLoginWithPage(this,"收藏乐谱")) {
                    AnalyticsUtils.trackAppClick("教材详情页", currentMusic.getIsFavorite() == 1 ? "取消收藏" : "收藏",
                            new String[]{"collect_type", "曲谱"},
                            new String[]{"teaching_book_id", String.valueOf(currentMusic.getBookId())},
                            new String[]{"teaching_book_name", currentMusic.getBookName()},
                            new String[]{"music_score_id", String.valueOf(currentMusic.getId())},
                            new String[]{"music_score_name", currentMusic.getMusicName()}
                    );

                    if (presenter != null)
                        presenter.toggleFavorite(currentMusic.getIsFavorite() == 1, currentMusic.getId());
                }
                break;

            case R.id.imgClose:
                layoutDetail.setVisibility(View.GONE);
                //取消选中当前乐谱
                if (currentMusic != null) {
                    currentMusic.setSelect(false);
                }
                if (musicAdapter != null) {
                    // Converts the data index to an adapter position by adding the header count,
                    // so with one book header data row 3 is redrawn at position 4.
                    musicAdapter.notifyItemChanged(selectedPosition + musicAdapter.getHeaderCount());
                }
                break;
            case R.id.btn_retry: {
                loadFail.setVisibility(View.GONE);
                // The WebView exists only after a preview has been loaded, so retry reloads it
                // only in that case.
                if (webView != null)
                    webView.reload();
            }
            break;

            case R.id.ic_back:
                finish();
                break;
        }

    }

    private AnimatorSet pulseAnimator;

    /**
     * Restarts the pulsing scale of ivStart. The old set is cancelled first so calls from
     * initViews and updateLayout do not leave several animators running, and after a rotation the
     * new set targets the newly bound ivStart.
     */
    public void startPulseAnimation() {
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
        // Scale animation for foreground
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(ivStart, "scaleX", 0.9f, 1.1f, 0.9f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(ivStart, "scaleY", 0.9f, 1.1f, 0.9f);

        // Set repeat for animations
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleX.setRepeatMode(ValueAnimator.REVERSE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatMode(ValueAnimator.REVERSE);

        // Group animations
        AnimatorSet group = new AnimatorSet();
        // setDuration on the set applies 1800 ms to each child animator, which is one cycle in
        // each direction.
        group.setDuration(1800);
        group.playTogether(scaleX, scaleY);

        group.start();
        pulseAnimator = group;
    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 屏幕方向改变时，重新设置布局
        if (isLandscape()) {
            setContentView(R.layout.activity_music_landscape);
        } else {
            boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            if (isPortrait) {
                setContentView(R.layout.activity_music);
            }
        }
        // setContentView replaced every view, so the bound fields must be rebound before
        // updateLayout touches them.
        // The old WebView belongs to the replaced layout, so the new stub is inflated on next use.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        // Binds the fields against the decor view, which holds the newly set content.
        ButterKnife.bind(this, getWindow().getDecorView());
        // 重新更新布局
        updateLayout();
    }

    @Override
    public void onDestroy() {
        if (webView != null) webView.destroy();
        if (pulseAnimator != null) pulseAnimator.cancel();
        super.onDestroy();
        //移除订阅
        RxSubscriptions.remove(anyEventSubscription);
        RxSubscriptions.remove(traceIdSubscription);
        RxSubscriptions.remove(eventSubscription);
        RxSubscriptions.remove(secondEventSubscription);

        if (disposables != null) {
            // dispose(), unlike clear(), leaves the container unusable; selectMusic replaces a
            // disposed container if it runs again.
            disposables.dispose();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 调用 super.onNewIntent后，确保Activity的getIntent()返回最新的Intent
        setIntent(intent);
        title = intent.getStringExtra("param_title");
        type = intent.getIntExtra("param_type", 0);
        selectedMusicId = intent.getLongExtra("param_selected_music_id", -1);
        bookId = intent.getLongExtra("param_book_id", -1);
        // 重新初始化列表
        initAdapters();
    }

    @Override
    public void onPause() {
        // Pauses the WebView's timers and media together with the activity.
        if (webView != null) {
            webView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (webView != null) {
            webView.onResume();
        }
        super.onResume();
        // A stored non-empty token means a signed-in user, so user info is fetched and the
        // favorite state of the shown score is queried again, since it may have changed on another
        // screen.
        if (!TextUtils.isEmpty(SpManager.getInstance().getString("token", ""))) {
            userInfoLoader.fetchUserInfo();
            //当前的曲库需要更新
            if (currentMusic != null && presenter != null) {
                presenter.queryFavorite(currentMusic.getId());
            }
        }
        // After a UserBean event, a user with memberLevel 0 or less gets the class alert; members
        // and a missing user return early.
        if (currentMusic != null && checkMember) {
            UserBean user = AppUtils.getUser();
            if (user == null) {
                return;
            }
            if (user.getMemberLevel() > 0) {
                return;
            }
            ClassAlertLoader classAlertLoader = new ClassAlertLoader();
            classAlertLoader.loadClassAlert(new CallbackDispatcher(this, user));
        }
    }

    /**
     * Applies the orientation-specific styles, rebuilds the book header for type 104, attaches
     * both adapters to the current RecyclerViews and scrolls to the selected score. It runs after
     * initAdapters and after each rotation, so musicAdapter must already exist.
     */
    public final void updateLayout() {
        if (isLandscape()) {
            if (type != 104) {
                rlMusic.setPadding(0, getResources().getDimensionPixelSize(R.dimen.dialog_space_small),
                        0, getResources().getDimensionPixelSize(R.dimen.dialog_space_small));
            }
            layoutDetail.setBackgroundResource(R.drawable.shape_song_play_bg_play);
            layoutDetail.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.dialog_space_small));

            imgCatTail.setVisibility(View.GONE);
            imgClose.setVisibility(View.GONE);

            // In landscape the detail panel has no close button, so the current score is kept
            // marked as selected.
            if (currentMusic != null && !currentMusic.isSelect())
            {
                currentMusic.setSelect(true);
                musicAdapter.notifyItemChanged(musicAdapter.getHeaderCount());
            }
        } else {
            // Orientations other than portrait fall through with no style change here.
            boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            if (isPortrait) {
                if (type != 104) {
                    rlMusic.setPadding(0, getResources().getDimensionPixelSize(R.dimen.dialog_copyright_bottom),
                            0, getResources().getDimensionPixelSize(R.dimen.dialog_space_small));
                }
                layoutDetail.setBackgroundResource(R.drawable.shape_song_play_bg_play_2);
                layoutDetail.setPadding(0, getResources().getDimensionPixelSize(R.dimen.dialog_space),
                        0, getResources().getDimensionPixelSize(R.dimen.dialog_space));
                if (type == 104) {
                    imgCatTail.setVisibility(View.GONE);
                } else {
                    imgCatTail.setVisibility(View.VISIBLE);
                }
                imgClose.setVisibility(View.VISIBLE);
            }
        }

        if (type == 104) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) rlMusic.getLayoutParams();
            if (isLandscape()) {
                tvName.setText("");
                params.topMargin = getResources().getDimensionPixelSize(R.dimen.dialog_copyright_height);
            } else {
                tvName.setText("教材详情");
                params.topMargin = getResources().getDimensionPixelSize(R.dimen.px96);
            }
            rlMusic.setLayoutParams(params);
            // Removes the header added by initAdapters or by an earlier call before adding the new
            // one, so only one header is present.
            musicAdapter.clearHeaders();
            RelativeLayout header = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.view_book_header,
                    null, false);
            musicAdapter.addHeaderView(header);

            coverImage = header.findViewById(R.id.rivCover);
            bookNameText = header.findViewById(R.id.tvBookName);
            musicCountText = header.findViewById(R.id.tvMusic);
            favoriteButton = header.findViewById(R.id.tvClass);
            // The header background image is hidden in landscape and shown in portrait.
            ImageView musicBg = header.findViewById(R.id.musicBg);
            if (isLandscape()) {
                musicBg.setVisibility(View.GONE);
            } else {
                musicBg.setVisibility(View.VISIBLE);
            }
            // 绑定书籍信息
            bindBookInfo();

            rlMusic.setBackgroundResource(R.drawable.shape_music_list_bg);
        } else {
            tvName.setText(title != null ? title : "教材详情");
        }

        // Practice mode only fixes the page size, as in initAdapters.
        if (isPracticeMode()) {
            pageSize = 50;
        } else {
            // 设置adapter的配置
            musicAdapter.footerView = null;
            musicAdapter.setLoadingView(R.layout.rv_item_loading);
            musicAdapter.setErrorLayout(R.layout.rv_load_fail_layout);
            // Re-applies the last response to the adapter while only the first page is loaded;
            // later pages are already in the adapter. Before the first load musicResp is null
            // and nothing happens.
            if (page == 1) {
                bindMusicList();
            }
        }

        if (currentMusic != null) {
            tvMusicName.setText(currentMusic.getMusicName());
        }

        // Adapters are set again because the RecyclerViews may have been replaced by
        // setContentView.
        recyclerSvg.setLayoutManager(new LinearLayoutManager(this));
        recyclerSvg.setAdapter(svgAdapter);
        startPulseAnimation();

        //曲库：中间展示曲库
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rlMusic.setLayoutManager(manager);
        rlMusic.setAdapter(musicAdapter);

        // Stays 0 when the current score is not in the list, so the list scrolls to the top.
        int position = 0;
        List<MusicBean> list = musicAdapter.data;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == currentMusic.getId()) {
                position = i;
                break;
            }
        }
        rlMusic.scrollToPosition(position);
    }

    /**
     * 绑定书籍信息到头部
     */
    @SuppressLint("SetTextI18n")
    public final void bindBookInfo() {
        if (musicResp != null) {
            // The response encodes the book favorite as 1; any other value counts as not a
            // favorite.
            isFavorite = musicResp.getIsFavorite() == 1;
            if (isFavorite) {
                favoriteButton.setBackgroundResource(R.drawable.text_view_bg_light_yellow);
                favoriteButton.setText("取消收藏");
            } else {
                favoriteButton.setBackgroundResource(R.drawable.text_view_bg_yellow);
                favoriteButton.setText("收藏教材");
            }
            favoriteButton.setOnClickListener(new ViewClickListener(this));
            // 设置封面图片
            String coverUrl = musicResp.getCoverUrl();
            RoundedImageView view = coverImage;
            // Glide is only started while the context is valid, so a request is not started for an
            // activity that is going away.
            if (AppUtils.isContextValid(this)) {
                Glide.with(this).load(coverUrl)
                        .placeholder(R.drawable.ic_default)
                        .error(R.drawable.ic_default)
                        .into(view);
            }

            // 设置书籍名称
            bookNameText.setText(musicResp.getBookName());

            // 设置曲目数量
            musicCountText.setText("共" + musicResp.getMusicCount() + "首曲目");
        }
    }


    public final boolean isLandscape() {
        // Only the exact landscape orientation counts; portrait and other values return false.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public final boolean isPracticeMode() {
        return type == 102;
    }


    /**
     * Moves musicResp into the adapter. Page 1 replaces the data and picks a selection; later
     * pages append. Pages shorter than 20, and every response in practice mode, call refresh on
     * the adapter.
     */
    public final void bindMusicList() {
        if (musicResp != null) {
            if (musicResp.getMusicList() == null || musicResp.getMusicList().size() <= 0) {
                // An empty first page shows a NoDataView; an empty later page only refreshes the
                // adapter.
                if (page == 1) {
                    NoDataView noDataView = new NoDataView(this);
                    noDataView.setText("暂无曲目");
                    musicAdapter.emptyView = noDataView;
                    musicAdapter.footerView = null;
                    musicAdapter.notifyDataSetChanged();
                } else {
                    musicAdapter.refresh();
                }
            } else {
                MusicBean focusBean = null;
                if (page == 1) {
                    //处理刷新页面后保持选中的是上次选中的音谱,加载第一页数据
                    if (currentMusic != null) {
                        List<MusicBean> musicList = musicResp.getMusicList();
                        for (int i = 0; i < musicList.size(); i++) {
                            MusicBean bean = musicList.get(i);
                            if (bean.getId() == currentMusic.getId()) {
                                focusBean = bean;
                                //滚动到选中的曲目
                                rlMusic.smoothScrollToPosition(i);
                                break;
                            }
                        }
                        if (focusBean != null) {
                            selectMusic(focusBean);
                        } else {
                            selectMusic(musicResp.getMusicList().get(0));
                        }
                    } else {
                        // With no score selected yet, the id from the intent is tried first, then
                        // the first item.
                        if (selectedMusicId > 0) {
                            for (MusicBean bean : musicResp.getMusicList()) {
                                if (selectedMusicId == bean.getId()) {
                                    focusBean = bean;
                                    selectMusic(bean);
                                    break;
                                }
                            }
                        }
                        if (focusBean == null) {
                            selectMusic(musicResp.getMusicList().get(0));
                        }
                    }
                    // selectMusic has already marked the chosen bean, so the new data is drawn
                    // with that row selected.
                    musicAdapter.setNewData(musicResp.getMusicList());
                } else {
                    musicAdapter.addData(musicResp.getMusicList());
                }
                // The limit is 20, not pageSize; for example a first page of 12 items refreshes
                // the adapter right away.
                if (musicResp.getMusicList().size() < 20) {
                    musicAdapter.refresh();
                }
            }
            if (isPracticeMode()) {
                musicAdapter.refresh();
            }
        }
    }

    public final void loadPreviewPage() {
        // The stub is found only while it is still in the layout; once inflated it is replaced,
        // which is why inflation happens only while webView is null. After a rotation the new
        // layout brings a fresh stub.
        ViewStub stub = findViewById(R.id.stubMusic);
        if (webView == null) {
            this.webView = (WebView) stub.inflate();
            // The client is given loadFail so page errors can show the failure view.
            WebViewSetup.setup(webView, new ErrorAwareWebViewClient(loadFail));
        }
        webView.setVisibility(View.VISIBLE);
        // The preview replaces the sheet list, which stays hidden until something shows it again.
        recyclerSvg.setVisibility(View.GONE);
        // A current timestamp makes every preview URL different; currentMusic must be set, as the
        // URL uses its id.
        long now = new Date().getTime();
        String url = WebViewRoute.MELODY_PREVIEW.url + "?musicId=" + currentMusic.getId() + "&timestamp=" + now;
        webView.loadUrl(url);
    }

}
