/*
 * Describes a textbook entry with name, cover, id, score and several int flags, plus a local
 * isShelf marker. It is Serializable, so every non-transient field, isShelf included, is written
 * when it is serialized.
 */
package com.normerex.cat_practice.bean;

import java.io.Serializable;

/**
 * @description 教材实体bean
 */
public class BookBean implements Serializable {

    private String bookName;
    private String coverUrl;
    private long id;
    private float score;
    //列表标识
    private boolean isShelf;

    private int isFavorite;
    // 1-近期使用
    private int isRecentlyUse;

    private int hasFree;
    private int contain;

    /**
     * Sets only isShelf; id, score and all int flags stay 0 and the strings stay null.
     */
    public BookBean(boolean isShelf) {
        this.isShelf = isShelf;
    }

    /**
     * Sets id and isFavorite only, leaving isShelf false. With no no-argument constructor, Java
     * code must create each instance through one of these two.
     */
    public BookBean(long id, int isFavorite) {
        this.id = id;
        this.isFavorite = isFavorite;
    }

    public String getBookName() {
        return bookName;
    }

    public int getContain() {
        return contain;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getHasFree() {
        return hasFree;
    }

    public long getId() {
        return id;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public int getIsRecentlyUse() {
        return isRecentlyUse;
    }

    public float getScore() {
        return score;
    }

    /**
     * Returns the local marker passed to the first constructor or to setShelf, not a server value.
     */
    public boolean isShelf() {
        return isShelf;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setContain(int contain) {
        this.contain = contain;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setHasFree(int hasFree) {
        this.hasFree = hasFree;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setIsRecentlyUse(int isRecentlyUse) {
        this.isRecentlyUse = isRecentlyUse;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setShelf(boolean shelf) {
        isShelf = shelf;
    }

}
