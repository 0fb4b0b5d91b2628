/*
 * Holds huaweiProductId and purchaseToken as two strings, stored and returned unchanged with no
 * format check; both stay null until their setters run.
 */
package com.normerex.cat_practice.bean;

public class HuaWeiPayBean {

    private String huaweiProductId;
    private String purchaseToken;

    public String getHuaweiProductId() {
        return huaweiProductId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setHuaweiProductId(String huaweiProductId) {
        this.huaweiProductId = huaweiProductId;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }
}
