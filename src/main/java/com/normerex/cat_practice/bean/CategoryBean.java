/*
 * Describes a category by id, name and description, plus its list of SeriesBean entries; it has
 * the same three scalar fields as CategoryInfo. Java serialization of it also writes every
 * SeriesBean in seriesList, so those elements must be serializable too.
 */
package com.normerex.cat_practice.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoryBean implements Serializable {

    private String categoryDesc;
    private String categoryName;
    private int id;
    private ArrayList<SeriesBean> seriesList;

    public String getCategoryDesc() {
        return categoryDesc;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getId() {
        return id;
    }

    public ArrayList<SeriesBean> getSeriesList() {
        return seriesList;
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

    public void setSeriesList(ArrayList<SeriesBean> seriesList) {
        this.seriesList = seriesList;
    }

}
