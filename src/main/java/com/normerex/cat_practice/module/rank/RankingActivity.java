/*
 * Hosts the leaderboard screen for one music id: a header with the user's own rank, plus a
 * current-season tab and a last-season tab, each backed by a RankFragment. initViews requests the
 * rank period through Retrofit, and the result reaches showRankPeriod via a PeriodObserver bound
 * to the presenter. showRankPeriod builds the fragment list and shows tab 0. The fragments call
 * back into setEmptyVisible and updateSeasonHeader. currentTab, set by showFragment, decides
 * whether the header shows the exit and open buttons. Audio is stopped on pause and released on
 * destroy.
 */
package com.normerex.cat_practice.module.rank;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.RequestBuilder;
import com.normerex.cat_practice.R;
import com.normerex.cat_practice.base.BaseHActivity;
import com.normerex.cat_practice.bean.RankPeriodBean;
import com.normerex.cat_practice.bean.SeasonRankBean;
import com.normerex.cat_practice.bean.UserBean;
import com.normerex.cat_practice.http.RetrofitClient;
import com.normerex.cat_practice.module.user.UserStatusHelper;
import com.normerex.cat_practice.utils.AppUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import app.util2.AnalyticsUtils;
import app.util2.AudioPlayer;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import app.presenter.ViewClickListener;

import app.dialog.ActionDialog;

import app.rank.PeriodObserver;
import app.rank.RankView;
import app.rank.RankPresenter;

import toast.ToastUtils;
import com.bumptech.glide.Glide;

public class RankingActivity extends BaseHActivity implements RankView {


    @BindView(R.id.ll_current_season)
    public LinearLayout currentSeason;
    @BindView(R.id.ll_last_season)
    public LinearLayout lastSeason;
    @BindView(R.id.tv_current_season)
    public TextView tvCurrentSeason;

    @BindView(R.id.tv_ranking)
    public TextView tvRanking;
    @BindView(R.id.iv_ranking)
    public ImageView ivRanking;
    @BindView(R.id.iv)
    public RoundedImageView iv;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.bt_exit_rank)
    public TextView btExitRank;
    @BindView(R.id.tv_score)
    public TextView tvScore;
    @BindView(R.id.bt_open_rank)
    public TextView btOpenRank;
    @BindView(R.id.ll_empty)
    public RelativeLayout layoutEmpty;
    @BindView(R.id.tv_empty)
    public TextView tvEmpty;
    @BindView(R.id.iv_back)
    public ImageView ivBack;

    /**
     * Index of the tab last passed to showFragment: 0 is the current season, 1 is the last season.
     */
    public int currentTab;

    public long musicId;

    public ActionDialog loadingDialog;

    public RankPresenter presenter;

    public RankFragment currentFragment;

    public RankFragment lastFragment;

    /**
     * 0 while the user has not opened the ranking on this screen. The open-button handler sets it
     * to 1, and from then on repeated opens are ignored and the open button stays hidden.
     */
    public int rankOpened;
    public int currentSeasonId;

    /**
     * Fragments in tab order. A fragment's index is also the tag showFragment uses to find it.
     */
    public List<Fragment> fragments;

    @Override
    public int getLayoutId() {
        return 2131492907;
    }

    @Override
    public void initViews() {
        musicId = getIntent().getLongExtra("musicId", 0);
        loadingDialog = new ActionDialog(this);
        loadingDialog.confirmView.setOnClickListener(new ViewClickListener(this));
        presenter = new RankPresenter(this);
        // The request runs on an IO thread and its result is delivered on the main thread, because
        // the period callback creates fragments and updates views.
        RetrofitClient.getApiService().getRankPeriod()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PeriodObserver(presenter));

        new UserStatusHelper(this).refreshRankStatus();

    }

    @Override
    public void showSeasonRanks(List<SeasonRankBean> list) {

    }

    @Override
    public void showMySeasonRank(SeasonRankBean seasonRankBean) {

    }

    @Override
    public void showRankPeriod(RankPeriodBean rankPeriodBean) {
        if (null != rankPeriodBean) {
            // The season description is wrapped in a font tag to colour it, followed by "排行榜"
            // ("leaderboard").
            tvCurrentSeason.setText(Html.fromHtml("<font color=\"#FF7300\">" + rankPeriodBean.getCurrentSeasonDesc() + "</font>" + "排行榜"));
            fragments = new ArrayList<>();
            currentFragment = RankFragment.newInstance(musicId, rankPeriodBean.getCurrentSeason());
            currentSeasonId = rankPeriodBean.getCurrentSeason();
            fragments.add(currentFragment);
            // For music label 4, the last-season tab is added only once the current time is past a
            // fixed cutoff date. For other labels it is added whenever the last season id is
            // non-zero.
            DateFormat fmt =new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date = fmt.parse("2022-07-01");
                if (AppUtils.getMusicLabel() == 4) {
                    Calendar calender = Calendar.getInstance();
                    calender.setTime(new Date());
                    Calendar cScane = Calendar.getInstance();
                    cScane.setTime(date);
                    // Both conditions must hold. A last season id of 0 means there is no previous
                    // season, so no second fragment is created and the list keeps one entry.
                    if (calender.after(cScane) && rankPeriodBean.getLastSeason() != 0) {
                        lastSeason.setVisibility(View.VISIBLE);
                        lastFragment = RankFragment.newInstance(musicId, rankPeriodBean.getLastSeason());
                        fragments.add(lastFragment);
                    }
                } else if (rankPeriodBean.getLastSeason() != 0) {
                    lastSeason.setVisibility(View.VISIBLE);
                    lastFragment = RankFragment.newInstance(musicId, rankPeriodBean.getLastSeason());
                    fragments.add(lastFragment);
                }

            } catch (ParseException e) {
                // If the constant date fails to parse, the last-season tab is skipped. The current
                // tab still appears because showFragment runs after the catch.
                e.printStackTrace();
            }

            showFragment(0);

        }
    }

    @Override
    public void onRefreshed() {
        // The reload always targets currentFragment, whichever tab is showing. Its page is reset
        // to 1 so the response replaces the list instead of appending to it.
        if (currentTab == 0) {
            currentFragment.selectedSeason = null;

        }
        currentFragment.page = 1;
        currentFragment.presenter.loadSeasonRank(1, currentFragment.musicId, currentFragment.period);
    }

    @OnClick({R.id.iv_back, R.id.ll_current_season, R.id.ll_last_season, R.id.bt_exit_rank, R.id.bt_open_rank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_current_season:
                // Two drawables are swapped between the tabs to mark the selected one.
                currentSeason.setBackground(ContextCompat.getDrawable(this, 2131624091));
                lastSeason.setBackground(ContextCompat.getDrawable(this, 2131624090));
                showFragment(0);
                if (currentFragment != null) {
                    // The header shows the own entry stored by that tab's fragment. It is null
                    // until the presenter reports it, in which case the placeholders appear.
                    updateSeasonHeader(currentFragment.selectedSeason);
                }
                break;
            case R.id.ll_last_season:
                lastSeason.setBackground(ContextCompat.getDrawable(this, 2131624091));
                currentSeason.setBackground(ContextCompat.getDrawable(this, 2131624090));
                showFragment(1);
                if (lastFragment != null) {
                    updateSeasonHeader(lastFragment.selectedSeason);
                }
                break;
            case R.id.bt_exit_rank:
                // Guarded so a second tap does not show the dialog again while it is already open.
                if (null != loadingDialog && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                break;
            case R.id.bt_open_rank:
                // A second tap does nothing, so the enable request is sent at most once per open
                // state.
                if (rankOpened != 0) {
                    return;
                }
                // Records the click with an analytics page name ("this season's leaderboard") and
                // action name ("open leaderboard").
                AnalyticsUtils.trackAppClick("本季全网排行榜", "开启排行榜");
                presenter.setUserRankEnabled(true);
                rankOpened = 1;
                btOpenRank.setVisibility(View.GONE);
                ToastUtils.show("已开启排行榜，可在我的-设置内关闭排行榜", Toast.LENGTH_SHORT);
                break;
            default:
        }
    }

    public void setEmptyVisible(boolean isVisible) {
        if (isVisible) {
            layoutEmpty.setVisibility(View.GONE);
        } else {
            tvEmpty.setText("暂无排行信息");
            layoutEmpty.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Uses two transactions. The first hides every fragment found under the tags "0" up to size−1.
     * The second shows the fragment tagged with index, or adds it to the container on its first
     * visit. Added fragments are never removed, so each tab keeps its page and rows across
     * switches and receives onHiddenChanged. commitAllowingStateLoss lets the commits run even
     * after state is saved, but then they may be lost on restore.
     */
    public final void showFragment(int index) {
        if (null == fragments || fragments.size() == 0) {
            return;
        }
        currentTab = index;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        //隐藏所有
        for (int j = 0; j < fragments.size(); j++) {
            Fragment f = getSupportFragmentManager().findFragmentByTag("" + j);
            if (f != null) {
                ft.hide(f);
            }
        }
        ft.commitAllowingStateLoss();
        ft = getSupportFragmentManager().beginTransaction();//开启事务
        //根据tag获取界面
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("" + index);
        if (fragment != null) {
            ft.show(fragment);
        } else {//界面不存在，然后添加
            // On a first visit, index must be below fragments.size().
            ft.add(R.id.container, fragments.get(index), "" + index);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * The avatar and name come from the logged-in user and are skipped when there is none. Rank,
     * medal, score and buttons come from the given entry, or show placeholders when it is null.
     */
    public void updateSeasonHeader(SeasonRankBean seasonRankBean) {
        UserBean currentUser = AppUtils.getUser();
        if (null != currentUser) {
            if (AppUtils.isContextValid(this)) {
                Objects.requireNonNull(this,
                        "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                RequestBuilder avatarRequest = Glide.with(this).asDrawable();
                avatarRequest.load(currentUser.getHeadIcon());
                ((RequestBuilder) ((RequestBuilder) avatarRequest.placeholder(2131623976)).error(2131623976)).into(iv);
            }
            tvName.setText(currentUser.getUserName() + "（我）");
        }
        String noRank = "暂无排名";
        String noScore = "暂无成绩";
        if (seasonRankBean != null) {
            // A rank of 0 or less shows "暂无排名" ("no ranking yet"). The medal shows only for ranks
            // 1 to 3.
            tvRanking.setText(seasonRankBean.getRank() > 0 ? String.valueOf(seasonRankBean.getRank()) : noRank);
            ivRanking.setVisibility(seasonRankBean.getRank() < 4 && seasonRankBean.getRank() > 0 ? View.VISIBLE : View.GONE);
            if (seasonRankBean.getRank() == 1) {
                ivRanking.setImageResource(2131623997);
            }

            if (seasonRankBean.getRank() == 2) {
                ivRanking.setImageResource(2131623998);
            }

            if (seasonRankBean.getRank() == 3) {
                ivRanking.setImageResource(2131623999);
            }
            // The exit button shows only on the current-season tab when the user has a non-zero
            // rank. For example, rank 5 shows it on tab 0 but not on tab 1.
            btExitRank.setVisibility(currentTab == 0 && seasonRankBean.getRank() != 0 ? View.VISIBLE : View.GONE);
            // An empty score shows "暂无成绩" ("no score yet").
            tvScore.setText(!TextUtils.isEmpty(seasonRankBean.getScore()) ? seasonRankBean.getScore() : noScore);
        } else {
            tvRanking.setText("暂无排名");
            btExitRank.setVisibility(View.GONE);
            ivRanking.setVisibility(View.GONE);
            tvScore.setText("暂无成绩");
        }
        // The open button shows only while rankOpened is 0 and the current-season tab is selected.
        btOpenRank.setVisibility(rankOpened == 0 && currentTab == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared AudioPlayer instance is released here, whereas onPause only stops it.
        AudioPlayer.SingletonHolder.instance.release();
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AudioPlayer.SingletonHolder.instance.stop();
    }
}
