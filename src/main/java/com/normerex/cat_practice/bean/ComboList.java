/*
 * Describes one textbook package offer, with prices kept as strings and a coupon expiry split into
 * separate day, hour, minute and second fields. It holds values only; no method parses the prices
 * or combines the expiry parts.
 */
package com.normerex.cat_practice.bean;

/**
 * @description 题本套餐实体类
 */
public class ComboList {
    /**
     * 按钮类型
     */
    private int buttonType;
    /**
     * 优惠券过期天数
     */
    private int couponExpireDay;
    /**
     * 优惠券过期小时
     */
    private int couponExpireHour;
    /**
     * 优惠券过期分钟
     */
    private int couponExpireMinute;
    /**
     * 优惠券过期秒数
     */
    private int couponExpireSecond;
    /**
     * 优惠券金额
     */
    private String couponPrice;
    /**
     * 商品ID
     */
    private int id;
    /**
     * 原价
     */
    private String oldPrice;
    /**
     * 图片Url
     */
    private String pictUrl;
    /**
     * 价格
     */
    private String price;
    /**
     * 商品描述
     */
    private String productDesc;
    /**
     * 商品名称
     */
    private String productName;
    /**
     * 商品类型
     */
    private int productType;

    /**
     * Returns the raw code; this class gives buttonType and productType no meaning.
     */
    public int getButtonType() {
        return buttonType;
    }

    /**
     * Returns only the day part; a total needs the other three parts too, for example 1 day, 2
     * hours, 3 minutes and 4 seconds is 86400 + 7200 + 180 + 4 = 93784 seconds.
     */
    public int getCouponExpireDay() {
        return couponExpireDay;
    }

    public int getCouponExpireHour() {
        return couponExpireHour;
    }

    public int getCouponExpireMinute() {
        return couponExpireMinute;
    }

    public int getCouponExpireSecond() {
        return couponExpireSecond;
    }

    /**
     * couponPrice, oldPrice and price are strings, so they come back exactly as stored and any
     * arithmetic needs parsing first; ComboBean holds its prices as double instead.
     */
    public String getCouponPrice() {
        return couponPrice;
    }

    public int getId() {
        return id;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public String getPictUrl() {
        return pictUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductType() {
        return productType;
    }

    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
    }

    public void setCouponExpireDay(int couponExpireDay) {
        this.couponExpireDay = couponExpireDay;
    }

    public void setCouponExpireHour(int couponExpireHour) {
        this.couponExpireHour = couponExpireHour;
    }

    public void setCouponExpireMinute(int couponExpireMinute) {
        this.couponExpireMinute = couponExpireMinute;
    }

    /**
     * Accepts any int; nothing keeps seconds below 60 or the parts non-negative, so values are
     * stored exactly as given.
     */
    public void setCouponExpireSecond(int couponExpireSecond) {
        this.couponExpireSecond = couponExpireSecond;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public void setPictUrl(String pictUrl) {
        this.pictUrl = pictUrl;
    }

    /**
     * Stored as text, so "9.90" stays "9.90" rather than becoming 9.9.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }
}
