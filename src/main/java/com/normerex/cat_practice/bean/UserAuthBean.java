/*
 * Holds the user's real-name verification status and the mall banner style. Both are int codes
 * that default to 0, so an unset status reads as not verified or under review.
 */
package com.normerex.cat_practice.bean;

public class UserAuthBean {
    private int userAuthenticationStatus; //当前用户实名认证状态，0：未实名或审核中，1：通过，2：平台已通过，鉴权中
    private int userAuthenticationBanner; //商城banner图样式，默认有两种0：直发样式，1：代发样式

    public int getUserAuthenticationBanner() {
        return userAuthenticationBanner;
    }

    public int getUserAuthenticationStatus() {
        return userAuthenticationStatus;
    }

    public void setUserAuthenticationBanner(int userAuthenticationBanner) {
        this.userAuthenticationBanner = userAuthenticationBanner;
    }

    public void setUserAuthenticationStatus(int userAuthenticationStatus) {
        this.userAuthenticationStatus = userAuthenticationStatus;
    }
}
