/*
 * Six String fields (button text, tips, title, wechat id, QR code name and QR code image address),
 * each with a plain accessor and no checks. UserBean has its own wechat fields plus separate show
 * and type ints, and nothing copies values between the two classes.
 */
package com.normerex.cat_practice.bean;

public class WechatInfo {
    private String button;
    private String tips;
    private String title;
    private String wechat;
    private String wechatName;
    private String wechatQrCode;

    public String getButton() {
        return button;
    }

    public String getTips() {
        return tips;
    }

    public String getTitle() {
        return title;
    }

    public String getWechat() {
        return wechat;
    }

    public String getWechatName() {
        return wechatName;
    }

    public String getWechatQrCode() {
        return wechatQrCode;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public void setWechatName(String wechatName) {
        this.wechatName = wechatName;
    }

    public void setWechatQrCode(String wechatQrCode) {
        this.wechatQrCode = wechatQrCode;
    }
}
