/*
 * Groups three UserBannerBean references (left, right and capsule) in one holder. Each is read and
 * written independently, and any of them is null if never set. Unlike UserBean, it does not
 * implement Serializable.
 */
package com.normerex.cat_practice.bean;

public class UserCenterBannerBean {
    private UserBannerBean leftBanner;
    private UserBannerBean rightBanner;
    private UserBannerBean capsuleBanner;

    public UserBannerBean getCapsuleBanner() {
        return capsuleBanner;
    }

    public UserBannerBean getLeftBanner() {
        return leftBanner;
    }

    public UserBannerBean getRightBanner() {
        return rightBanner;
    }

    public void setCapsuleBanner(UserBannerBean capsuleBanner) {
        this.capsuleBanner = capsuleBanner;
    }

    public void setLeftBanner(UserBannerBean leftBanner) {
        this.leftBanner = leftBanner;
    }

    public void setRightBanner(UserBannerBean rightBanner) {
        this.rightBanner = rightBanner;
    }
}
