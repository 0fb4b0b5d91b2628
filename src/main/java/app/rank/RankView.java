/*
 * Callbacks that the ranking screen implements. RankPresenter and the period and refresh observers
 * call them.
 */
package app.rank;

import com.normerex.cat_practice.bean.RankPeriodBean;
import com.normerex.cat_practice.bean.SeasonRankBean;

import java.util.List;

public interface RankView {
    void showSeasonRanks(List<SeasonRankBean> ranks);

    void showMySeasonRank(SeasonRankBean myRank);

    void onRefreshed();

    void showRankPeriod(RankPeriodBean period);
}
