/*
 * Holds one advertisement entry as four plain string fields with getters and setters and no logic.
 * Every field stays null until a setter or a deserializer fills it, and productId is a String
 * here, unlike the int productId in ClassAlertBean.
 */
package com.normerex.cat_practice.bean;

/**
 * @description 广告
 */
public class AdBean {
    private String jumpUrl;
    private String module;
    private String picUrl;
    private String productId;

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getModule() {
        return module;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getProductId() {
        return productId;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
