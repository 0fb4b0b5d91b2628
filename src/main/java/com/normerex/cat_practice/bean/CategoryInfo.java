/*
 * Holds a category's id, name and description with no child list, unlike CategoryBean, which adds
 * seriesList. All fields start at null or 0 until set.
 */
package com.normerex.cat_practice.bean;

import java.io.Serializable;

/**
 @description 课程视频分录详情bean
 */
public class CategoryInfo implements Serializable {
    private String categoryDesc;
    private String categoryName;
    private int id;

    public String getCategoryDesc() {
        return categoryDesc;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getId() {
        return id;
    }

    public void setCategoryDesc(String categoryDesc) {
        this.categoryDesc = categoryDesc;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setId(int id) {
        this.id = id;
    }
}
