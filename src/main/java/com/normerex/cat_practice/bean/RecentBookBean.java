/*
 * Holds recent books with a status code. An unset status reads 0, the no-data case. bookList is
 * public, so it can be read or replaced without the accessors.
 */
package com.normerex.cat_practice.bean;

import java.util.List;

public class RecentBookBean {
    private int status;//1有数据  0无（长时间未使用账号）
    public List<BookBean> bookList;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<BookBean> getBookList() {
        return bookList;
    }

    public void setBookList(List<BookBean> bookList) {
        this.bookList = bookList;
    }
}
