/*
 * Holds two BookBean lists, books and gradeBooks, as separate references; nothing stops one
 * BookBean appearing in both, and each list stays null until set.
 */
package com.normerex.cat_practice.bean;

import java.util.List;

public class HomeTeachingBean {
    private List<BookBean> books;

    private List<BookBean> gradeBooks;

    public List<BookBean> getBooks() {
        return books;
    }

    public List<BookBean> getGradeBooks() {
        return gradeBooks;
    }

    public void setBooks(List<BookBean> books) {
        this.books = books;
    }

    public void setGradeBooks(List<BookBean> gradeBooks) {
        this.gradeBooks = gradeBooks;
    }
}
