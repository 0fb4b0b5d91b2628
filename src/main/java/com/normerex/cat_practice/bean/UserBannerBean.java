/*
 * Describes one banner: its link, image URL, static or animated image type, name, whether login is
 * needed, and a page type code. needLogin uses 1 for required and 2 for not required, so the int
 * default of 0 matches neither.
 */
package com.normerex.cat_practice.bean;

import java.io.Serializable;

public class UserBannerBean implements Serializable {
    private String bannerUrl; //跳转链接
    private String pictUrl; //图片地址
    private int imageType; //图片类型，0：静态，1：动态
    private String name;
    private int needLogin;//是否需要登录，1：需要，2：无需
    /**
     * Names the target page by a code from 1 through 9; no meaning is listed here for values
     * outside that range.
     */
    private int pageType;//具体应用场后命名，1：日精进，2：课程详情，3：健身房，4：智谱会，5：云演奏，6：排行榜，7：曲谐园，8：口碑榜，9：比赛直播

    public String getBannerUrl() {
        return bannerUrl;
    }

    public int getImageType() {
        return imageType;
    }

    public String getName() {
        return name;
    }

    public int getNeedLogin() {
        return needLogin;
    }

    public int getPageType() {
        return pageType;
    }

    public String getPictUrl() {
        return pictUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedLogin(int needLogin) {
        this.needLogin = needLogin;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setPictUrl(String pictUrl) {
        this.pictUrl = pictUrl;
    }
}
