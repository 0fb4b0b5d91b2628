package com.normerex.cat_practice.bean;

import java.util.List;

/**
 * Combines the book and score results of one search with a source code. sourceType is an int, so
 * an unset value reads 0, which its comment labels as official data. books is a BookResp object,
 * while musics is a plain list of MusicBean.
 */
public class SearchResp {
    private BookResp books;//书籍
    private List<MusicBean> musics;//乐谱
    private int sourceType;//数据来源 1-用户 0 ：官方

    public BookResp getBooks() {
        return books;
    }

    public List<MusicBean> getMusics() {
        return musics;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setBooks(BookResp books) {
        this.books = books;
    }

    public void setMusics(List<MusicBean> musics) {
        this.musics = musics;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}
