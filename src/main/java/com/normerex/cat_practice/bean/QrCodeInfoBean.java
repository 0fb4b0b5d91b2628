/*
 * Read-only holder for the QR code screen; with no setters, its three strings are filled by
 * reflection, as Gson does when parsing responses.
 */
package com.normerex.cat_practice.bean;

/**
 * 我的二维码信息（getQrCodeInfo）
 */
public class QrCodeInfoBean {
    /**
     * 昵称
     */
    private String nickname;
    /**
     * 头像
     */
    private String headIcon;
    /**
     * 二维码图片地址
     */
    private String userQrCode;

    public String getNickname() {
        return nickname;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public String getUserQrCode() {
        return userQrCode;
    }
}
