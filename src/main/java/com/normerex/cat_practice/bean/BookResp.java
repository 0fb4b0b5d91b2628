/*
 * Wraps two BookBean lists from one response, bookList and otherBookList, each stored and returned
 * by reference, so either is null if never set.
 */
package com.normerex.cat_practice.bean;

import java.util.List;

/**
 * Description  题本列表+为你推荐
 */
public class BookResp {
    private List<BookBean> bookList;
    private List<BookBean> otherBookList;

    public List<BookBean> getBookList() {
        return bookList;
    }

    public List<BookBean> getOtherBookList() {
        return otherBookList;
    }

    public void setBookList(List<BookBean> bookList) {
        this.bookList = bookList;
    }

    public void setOtherBookList(List<BookBean> otherBookList) {
        this.otherBookList = otherBookList;
    }

}
