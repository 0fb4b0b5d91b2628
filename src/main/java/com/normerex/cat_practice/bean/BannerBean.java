/*
 * Describes one carousel banner: its image links, button text and style codes, target page,
 * callback code and login requirement. Most fields are raw ints and strings kept as received; only
 * isGif and isNeedLogin turn a code into a boolean.
 */
package com.normerex.cat_practice.bean;

/**
 * @description 广告banner实体
 */
public class BannerBean {
    /**
     * 轮播图ID
     */
    private int id;
    /**
     * 轮播图名称
     */
    private String name;
    /**
     * 图片链接
     */
    private String pictUrl;
    /**
     * 图片类型：1-GIF
     */
    private int imageType;
    /**
     * GIF文件链接
     */
    private String bannerUrl;
    /**
     * 展示位置
     */
    private int position;
    /**
     * 按钮文案内容
     */
    private String button;
    /**
     * 按钮图片类型
     */
    private int buttonImageType;
    /**
     * 字体颜色
     */
    private int fontClass;
    /**
     * 页面类型
     */
    private int pageType;

    /**
     * 行为回调
     */
    private int callback;
    /**
     * 是否需要登陆 0 --不需要 1 -- 需要
     */
    private int needLogin;

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getButton() {
        return button;
    }

    public int getButtonImageType() {
        return buttonImageType;
    }

    /**
     * Returned as stored; this class attaches no meaning to callback codes.
     */
    public int getCallback() {
        return callback;
    }

    public int getFontClass() {
        return fontClass;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the raw code; isGif below derives a boolean from the same field.
     */
    public int getImageType() {
        return imageType;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the raw code, so a caller can tell an unexpected value from 0, which isNeedLogin
     * cannot.
     */
    public int getNeedLogin() {
        return needLogin;
    }

    public int getPageType() {
        return pageType;
    }

    public String getPictUrl() {
        return pictUrl;
    }

    public int getPosition() {
        return position;
    }

    /**
     * True only when imageType is exactly 1; the default 0 and any other code, such as 2, give
     * false.
     */
    public boolean isGif() {
        return 1 == imageType;
    }

    /**
     * True only for needLogin 1; the default 0 and any unexpected value such as 2 are read as no
     * login needed.
     */
    public boolean isNeedLogin() {
        return 1 == needLogin;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public void setButtonImageType(int buttonImageType) {
        this.buttonImageType = buttonImageType;
    }

    public void setCallback(int callback) {
        this.callback = callback;
    }

    public void setFontClass(int fontClass) {
        this.fontClass = fontClass;
    }

    public void setId(int id) {
        this.id = id;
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

    public void setPosition(int position) {
        this.position = position;
    }
}
