/*
 * Pairs an activityOpenType code with a list of BannerBean entries; the list reference is stored
 * as given and is null until set, while the code reads 0.
 */
package com.normerex.cat_practice.bean;

import java.util.List;

public class IndexInfo {
    private int activityOpenType;
    private List<BannerBean> bannerList;

    public int getActivityOpenType() {
        return activityOpenType;
    }

    public List<BannerBean> getBannerList() {
        return bannerList;
    }

    public void setActivityOpenType(int activityOpenType) {
        this.activityOpenType = activityOpenType;
    }

    public void setBannerList(List<BannerBean> bannerList) {
        this.bannerList = bannerList;
    }
}
