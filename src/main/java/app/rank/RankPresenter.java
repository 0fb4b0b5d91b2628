/*
 * Sends ranking requests and routes the replies to one of two targets. The RankView constructor
 * serves the season leaderboard, and the SettingActivity constructor serves the personal-rank
 * switch. Each request is built through RetrofitClient, subscribed on the io scheduler and
 * observed on the Android main thread. Its anonymous ApiDisposableObserver then casts the result
 * and updates the target.
 */
package app.rank;

import com.normerex.cat_practice.bean.SeasonRankResp;
import com.normerex.cat_practice.http.ApiDisposableObserver;
import com.normerex.cat_practice.http.BaseResponse;
import com.normerex.cat_practice.http.RetrofitClient;
import com.normerex.cat_practice.module.user.SettingActivity;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Each constructor sets only one of view and activity and leaves the other null, so an instance
 * fits only the methods that use its field.
 */
public class RankPresenter {
    public RankView view;
    public SettingActivity activity;

    public RankPresenter(RankView view) {
        this.view = view;
    }

    public RankPresenter(SettingActivity activity) {
        this.activity = activity;
    }

    /**
     * 获取积分排行榜
     */
    public void loadSeasonRank(int pageNo, long musicId, int period) {
        // The request always asks for a fixed page size of 20, so the caller moves through the
        // list by pageNo alone.
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", 20);
        map.put("musicId", musicId);
        map.put("period", period);
        RetrofitClient.getApiService().seasonRank(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiDisposableObserver() {
                    @Override
                    public void onResult(Object o) {
                        BaseResponse<SeasonRankResp> resp = (BaseResponse<SeasonRankResp>) o;
                        view.showSeasonRanks(resp.getResult().getSeasonRankList());
                        // The caller's own rank is shown only with the first page, so loading
                        // later pages appends rows without resending it.
                        if (pageNo == 1) {
                            view.showMySeasonRank(resp.getResult().getMySeasonRank());
                        }
                    }
                });
    }

    /**
     * 开启或关闭个人榜单
     */
    public void setUserRankEnabled(boolean isEnabled) {
        // The flag picks the open or the close endpoint. On success the activity's switch is set
        // to the matching state, and the null check skips this for a presenter built for the rank
        // view.
        if (isEnabled) {
            RetrofitClient.getApiService().openUserRank()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiDisposableObserver() {
                        @Override
                        public void onResult(Object o) {
                            BaseResponse resp = (BaseResponse) o;
                            if (activity != null) {
                                activity.setRankSwitch(true);
                            }
                        }
                    });
        } else {
            RetrofitClient.getApiService().closeUserRank()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiDisposableObserver() {
                        @Override
                        public void onResult(Object o) {
                            BaseResponse resp = (BaseResponse) o;
                            if (activity != null) {
                                activity.setRankSwitch(false);
                            }
                        }
                    });
        }
    }
}
