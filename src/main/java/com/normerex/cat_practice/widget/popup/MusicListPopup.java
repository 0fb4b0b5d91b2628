/*
 * Side popup, 431 dp wide and full height, that switches between three selector panels shown in
 * one FrameLayout. Tab index i selects tabs.get(i): 0 is the songs panel, 1 the recent panel and 2
 * the favourite books panel, and the three header labels follow the same order. A tab click stores
 * the new index in currentTab. updateTabs then recolours the headers, toggles panel visibility
 * through attachTabViews and, when currentMusic is set, sends an analytics event. Showing the
 * popup dims the host window to half alpha and hands the popup to every panel.
 */
package com.normerex.cat_practice.widget.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerex.cat_practice.R;
import com.normerex.cat_practice.bean.MusicBean;
import com.normerex.cat_practice.utils.AppUtils;

import app.util2.AnalyticsUtils;

import java.util.ArrayList;
import java.util.List;

import app.classroom.selector.FavoriteBooksPanel;
import app.classroom.selector.MusicSongsPanel;
import app.classroom.selector.RecentMusicPanel;
import app.classroom.selector.SelectorPanel;

import listener.DismissListener;

/**
 * 切换播放的曲目
 */
@SuppressLint("NonConstantResourceId")
public class MusicListPopup extends PopupWindow {

    public static final int defaultTab = 0;
    /**
     * Starts at 0 through default initialisation, so the first panel is visible after
     * construction. It must stay within 0..2; any other value leaves every header unchanged and
     * hides every panel.
     */
    public int currentTab;

    public final Activity activity;

    /**
     * The order of insertion fixes the mapping from index to panel that currentTab relies on.
     */
    public final List<SelectorPanel> tabs = new ArrayList<>();
    public MusicBean currentMusic;

    @BindView(R.id.tv_book)
    public TextView mTvBook;
    @BindView(R.id.view_book_hint)
    public View mViewBooKHint;
    @BindView(R.id.tv_exercise)
    public TextView mTvExercise;
    @BindView(R.id.view_ex_hint)
    public View mViewExerciseHint;
    @BindView(R.id.tv_favorites)
    public TextView mTvFavorites;
    @BindView(R.id.view_favorite_hint)
    public View mViewFavoritesHint;
    @BindView(R.id.fl_container)
    public FrameLayout mFlContainer;

    public MusicListPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        View contentView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_switch_tracks, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(AppUtils.dpToPx(431.0F));

        // All three panels exist before attachTabViews runs, because that first call adds every
        // panel's view to the container.
        tabs.add(new MusicSongsPanel(activity, mFlContainer));
        tabs.add(new RecentMusicPanel(activity, mFlContainer));
        tabs.add(new FavoriteBooksPanel(activity, mFlContainer));

        attachTabViews();
        setOnDismissListener(new DismissListener(this));
    }

    /**
     * Sets the host window alpha at once, without animation, and turns on FLAG_DIM_BEHIND.
     */
    public final void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    public final void updateTabs() {
        // Exactly one header is blue and only its hint is visible. For example, currentTab 1
        // paints mTvExercise blue and shows mViewExerciseHint, while the other two labels go gray
        // and their hints GONE.
        int blue = activity.getResources().getColor(R.color.main_color);
        int gray = activity.getResources().getColor(R.color.base_gray);
        if (currentTab == 0) {
            mTvBook.setTextColor(blue);
            mViewBooKHint.setVisibility(View.VISIBLE);
            mTvExercise.setTextColor(gray);
            mViewExerciseHint.setVisibility(View.GONE);
            mTvFavorites.setTextColor(gray);
            mViewFavoritesHint.setVisibility(View.GONE);
        } else if (currentTab == 1) {
            mTvBook.setTextColor(gray);
            mViewBooKHint.setVisibility(View.GONE);
            mTvExercise.setTextColor(blue);
            mViewExerciseHint.setVisibility(View.VISIBLE);
            mTvFavorites.setTextColor(gray);
            mViewFavoritesHint.setVisibility(View.GONE);
        } else if (currentTab == 2) {
            mTvBook.setTextColor(gray);
            mViewBooKHint.setVisibility(View.GONE);
            mTvExercise.setTextColor(gray);
            mViewExerciseHint.setVisibility(View.GONE);
            mTvFavorites.setTextColor(blue);
            mViewFavoritesHint.setVisibility(View.VISIBLE);
        }
        // Panel visibility is refreshed after the headers so that the shown panel matches the
        // highlighted label.
        attachTabViews();

        // The event is sent only when a current track is set. Its label is chosen by currentTab
        // and is empty for an index outside 0..2.
        if (currentMusic != null) {
            AnalyticsUtils.trackAppClick("\u7ec3\u7434\u6559\u5ba4\u9996\u9875",
                    currentTab == 0 ? "\u6559\u6750\u76ee\u5f55" :
                            currentTab == 1 ? "\u6700\u8fd1\u7ec3\u4e60" :
                                    currentTab == 2 ? "\u6211\u7684\u6536\u85cf" : "",
                    new Object[][]{
                            new String[]{"element_type", "\u5207\u6362\u66f2\u76ee\u6d6e\u7a97"},
                    });
        }
    }

    /**
     * On the first call the container is empty, so every panel view is added once in list order;
     * later calls find children present and only switch visibility. For example, with currentTab
     * 2, views 0 and 1 become GONE and view 2 becomes VISIBLE. The first-call check assumes
     * nothing else has added children to mFlContainer before.
     */
    public final void attachTabViews() {
        int size = tabs.size();
        boolean first = mFlContainer.getChildCount() == 0;
        for (int i = 0; i < size; i++) {
            View view = tabs.get(i).getView();
            view.setVisibility(currentTab == i ? View.VISIBLE : View.GONE);
            if (first) {
                mFlContainer.addView(view);
            }
        }
    }

    @OnClick({R.id.tv_book, R.id.tv_exercise, R.id.tv_favorites})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_book:
                // Tapping the tab that is already active returns early, so there is no recolouring
                // and no analytics event.
                if (currentTab == 0) {
                    return;
                }
                currentTab = 0;
                updateTabs();
                break;
            case R.id.tv_exercise:
                if (currentTab == 1) {
                    return;
                }
                currentTab = 1;
                updateTabs();
                break;
            case R.id.tv_favorites:
                if (currentTab == 2) {
                    return;
                }
                currentTab = 2;
                updateTabs();
                break;
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // The dim is applied immediately after the popup is shown, not animated.
        setWindowAlpha(0.5f);
        // Each non-null panel is handed this popup again on every show.
        for (SelectorPanel panel : tabs) {
            if (panel != null) {
                panel.attachPopup(this);
            }
        }
    }
}
