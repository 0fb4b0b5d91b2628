/*
 * Pairs an int search id with the searched text; they are plain stored values, 0 and null until
 * set.
 */
package com.normerex.cat_practice.bean;

public class SearchRecordBean {
    private int id;//搜索id
    private String searchKey;//搜索内容

    public int getId() {
        return id;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }
}
