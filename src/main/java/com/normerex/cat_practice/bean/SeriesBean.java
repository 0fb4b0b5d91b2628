/*
 * Describes one course series by id, name and cover image, plus three boolean flags for selection,
 * showing the user's courses, and shelf state. It implements Serializable, so all of its fields
 * take part in Java serialization.
 */
package com.normerex.cat_practice.bean;

import java.io.Serializable;

public class SeriesBean implements Serializable {

    private long id;
    private String seriesName;
    private String coverUrl;
    private boolean isSelect;
    private boolean isShowMyCourse;
    private boolean isShelf;

    public SeriesBean() {
    }

    /**
     * Sets only isShelf; the other flags stay false and id stays 0, just as with the no-argument
     * constructor.
     */
    public SeriesBean(boolean isShelf) {
        this.isShelf = isShelf;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public long getId() {
        return id;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isShelf() {
        return isShelf;
    }

    public boolean isShowMyCourse() {
        return isShowMyCourse;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public void setShelf(boolean shelf) {
        isShelf = shelf;
    }

    public void setShowMyCourse(boolean showMyCourse) {
        isShowMyCourse = showMyCourse;
    }
}
