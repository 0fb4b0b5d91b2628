/*
 * Holds one entry of a course series: product and series ids, title, picture URL, institution and
 * level strings, and two int codes, hasFree and hasBuy. Each field has a getter and setter.
 */
package com.normerex.cat_practice.bean;

import java.io.Serializable;

public class MusicBaseEntryBean implements Serializable {
    private String productId;
    private String seriesId;
    private String title;
    private String pictUrl;
    /**
     * Ints rather than booleans, both defaulting to 0 until set.
     */
    private int hasFree;
    private int hasBuy;
    private String institution;
    /**
     * level is a String, so any ordering or comparison by level needs parsing first.
     */
    private String level;

    public int getHasBuy() {
        return hasBuy;
    }

    public int getHasFree() {
        return hasFree;
    }

    public String getInstitution() {
        return institution;
    }

    public String getLevel() {
        return level;
    }

    public String getPictUrl() {
        return pictUrl;
    }

    public String getProductId() {
        return productId;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public String getTitle() {
        return title;
    }

    public void setHasBuy(int hasBuy) {
        this.hasBuy = hasBuy;
    }

    public void setHasFree(int hasFree) {
        this.hasFree = hasFree;
    }

    public void setInstitution(String institution) {
        this.institution = institution;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setPictUrl(String pictUrl) {
        this.pictUrl = pictUrl;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
