/*
 * Carries the data for a class-start alert and a product popup: start time and tips, popup title,
 * texts and pictures, product id, name and links, price, member level, user id and a WechatInfo
 * object. Every value is stored as received; times and prices are kept as strings and never parsed
 * here.
 */
package com.normerex.cat_practice.bean;

/**
 * @description 课程提示实体bean
 */
public class ClassAlertBean {
    private String button;

    /**
     * Kept as text; this class neither parses it nor checks its format.
     */
    private String classStartTime;

    private String classStartTips;

    private String classStartTitle;

    private String courseTips;

    /**
     * Stored and returned unchanged; nothing here checks that it is a valid link.
     */
    private String huaweiPayUrl;

    private String memberLevel;

    /**
     * A String rather than a number, so the value is shown exactly as sent and no arithmetic is
     * done on it here.
     */
    private String newPrice;
    private String popTitle;
    private String popup;
    private String popupPict;
    /**
     * A second popup picture alongside popupPict; both are plain strings and neither is required.
     */
    private String popupVerticalPict;
    /**
     * An int, unlike the String productId in AdBean, so a non-numeric id cannot be held here.
     */
    private int productId;
    private String productName;
    private String productUrl;
    /**
     * Defaults to 0 until set, so 0 cannot be told apart from a missing value.
     */
    private int userId;
    /**
     * setWechatInfo stores the given reference itself, so the same WechatInfo object is shared
     * with the caller.
     */
    private WechatInfo wechatInfo;

    public String getButton() {
        return button;
    }

    public String getClassStartTime() {
        return classStartTime;
    }

    public String getClassStartTips() {
        return classStartTips;
    }

    public String getClassStartTitle() {
        return classStartTitle;
    }

    public String getCourseTips() {
        return courseTips;
    }

    public String getHuaweiPayUrl() {
        return huaweiPayUrl;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public String getNewPrice() {
        return newPrice;
    }

    public String getPopTitle() {
        return popTitle;
    }

    public String getPopup() {
        return popup;
    }

    public String getPopupPict() {
        return popupPict;
    }

    public String getPopupVerticalPict() {
        return popupVerticalPict;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public int getUserId() {
        return userId;
    }

    public WechatInfo getWechatInfo() {
        return wechatInfo;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public void setClassStartTime(String classStartTime) {
        this.classStartTime = classStartTime;
    }

    public void setClassStartTips(String classStartTips) {
        this.classStartTips = classStartTips;
    }

    public void setClassStartTitle(String classStartTitle) {
        this.classStartTitle = classStartTitle;
    }

    public void setCourseTips(String courseTips) {
        this.courseTips = courseTips;
    }

    public void setHuaweiPayUrl(String huaweiPayUrl) {
        this.huaweiPayUrl = huaweiPayUrl;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setNewPrice(String newPrice) {
        this.newPrice = newPrice;
    }

    public void setPopTitle(String popTitle) {
        this.popTitle = popTitle;
    }

    public void setPopup(String popup) {
        this.popup = popup;
    }

    public void setPopupPict(String popupPict) {
        this.popupPict = popupPict;
    }

    public void setPopupVerticalPict(String popupVerticalPict) {
        this.popupVerticalPict = popupVerticalPict;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setWechatInfo(WechatInfo wechatInfo) {
        this.wechatInfo = wechatInfo;
    }
}
