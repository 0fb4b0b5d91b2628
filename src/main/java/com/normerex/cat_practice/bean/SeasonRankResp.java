/*
 * Pairs the viewer's own ranking entry with the season's list of ranking entries. Both fields
 * start null and are filled only through the setters, so readers should check for null before use.
 */
package com.normerex.cat_practice.bean;

import java.util.List;

public class SeasonRankResp {

    private SeasonRankBean mySeasonRank;
    private List<SeasonRankBean> seasonRankList;

    public SeasonRankBean getMySeasonRank() {
        return mySeasonRank;
    }

    public List<SeasonRankBean> getSeasonRankList() {
        return seasonRankList;
    }

    public void setMySeasonRank(SeasonRankBean mySeasonRank) {
        this.mySeasonRank = mySeasonRank;
    }

    public void setSeasonRankList(List<SeasonRankBean> seasonRankList) {
        this.seasonRankList = seasonRankList;
    }
}
