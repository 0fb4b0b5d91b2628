/*
 * Extends MusicBean with a book cover address and a source code, passing id and isFree to the
 * parent constructor. sourceType is an int, so the "empty" case named in its comment arrives as 0.
 */
package com.normerex.cat_practice.bean;

public class SearchBean extends MusicBean {
    private String bookCoverUrl;
    private int sourceType;//"musicSourceType"，1-用户收藏，空为官方乐谱
    public SearchBean(long id, int isFree) {
        super(id, isFree);
    }

    public String getBookCoverUrl() {
        return bookCoverUrl;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setBookCoverUrl(String bookCoverUrl) {
        this.bookCoverUrl = bookCoverUrl;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}
