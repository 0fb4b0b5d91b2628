/*
 * Pairs an integer status with a list of BookBean entries; the list is held by reference and is
 * null until set, while status reads 0.
 */
package com.normerex.cat_practice.bean;

import java.util.List;

public class HomeFavoriteResp {

    private int status;
    private List<BookBean> bookList;

    public List<BookBean> getBookList() {
        return bookList;
    }

    public int getStatus() {
        return status;
    }

    public void setBookList(List<BookBean> bookList) {
        this.bookList = bookList;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
