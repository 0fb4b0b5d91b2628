/*
 * Holds a medal alert, made of an icon link, id, medal name and score, plus a test for whether it
 * has anything to show.
 */
package com.normerex.cat_practice.bean;

import android.text.TextUtils;

public class MedalAlertBean {
    private String iconUrl;  // 图标链接
    private int id;          // 主键id
    private String medalName; // 勋章名
    private int score;

    public String getIconUrl() {
        return iconUrl;
    }

    public int getId() {
        return id;
    }

    public String getMedalName() {
        return medalName;
    }

    public int getScore() {
        return score;
    }

    /**
     * Returns true only when both iconUrl and medalName are null or zero-length. For example,
     * iconUrl null with medalName "" gives true, while any non-empty name gives false. id and
     * score are ignored.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(iconUrl) && TextUtils.isEmpty(medalName);
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
