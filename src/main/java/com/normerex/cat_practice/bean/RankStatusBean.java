/*
 * Holds one ranking status code. When unset it reads 0, which its comment documents as the default
 * state outside the activity period.
 */
package com.normerex.cat_practice.bean;

public class RankStatusBean {

    private int rankStatus; //0:默认状态 即 不在活动期间， 1：结算期间  2: 开营期间

    public int getRankStatus() {
        return rankStatus;
    }

    public void setRankStatus(int rankStatus) {
        this.rankStatus = rankStatus;
    }

}
