/*
 * Describes one purchasable package with name, description, picture, attribute strings, prices and
 * int flags, stored without logic. Unlike ComboList, it keeps prices as double and also carries
 * attrs, isHot, isjump and issue.
 */
package com.normerex.cat_practice.bean;

import java.util.List;

public class ComboBean {

    /**
     * The list reference is stored and returned as is, and stays null until set.
     */
    private List<String> attrs;
    private int id;
    /**
     * A raw int flag with no boolean helper, unlike BannerBean's isGif; this class never reads it.
     */
    private int isHot;
    private int isjump;
    private String issue;
    /**
     * A double, so binary rounding applies: 0.1 + 0.2 gives 0.30000000000000004, which shows up in
     * text unless formatted or rounded.
     */
    private double newPrice;
    private double oldPrice;
    private String picUrl;
    private String productDesc;
    private String productName;
    private int productType;

    public List<String> getAttrs() {
        return attrs;
    }

    public int getId() {
        return id;
    }

    public int getIsHot() {
        return isHot;
    }

    public int getIsjump() {
        return isjump;
    }

    public String getIssue() {
        return issue;
    }

    public double getNewPrice() {
        return newPrice;
    }

    public double getOldPrice() {
        return oldPrice;
    }

    public String getPicUrl() {
        return picUrl;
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

    public void setAttrs(List<String> attrs) {
        this.attrs = attrs;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public void setIsjump(int isjump) {
        this.isjump = isjump;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public void setNewPrice(double newPrice) {
        this.newPrice = newPrice;
    }

    public void setOldPrice(double oldPrice) {
        this.oldPrice = oldPrice;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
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
