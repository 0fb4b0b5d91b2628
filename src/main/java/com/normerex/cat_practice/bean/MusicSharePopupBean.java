/*
 * Gathers what a track share popup shows: book id and name, track id and name, a label code and a
 * local PNG path. All six fields are stored and returned unchanged.
 */
package com.normerex.cat_practice.bean;

public class MusicSharePopupBean {
    /**
     * Kept as long, whereas MusicDetailBean uses int for its book id, so a value passed from there
     * widens automatically but one passed back needs a cast.
     */
    private long bookId;//所属小册id
    private String bookName;//所属小册名称
    private int musicId;//曲目id
    private int musicLabel;//曲目标签
    private String musicName;//曲目名称
    /**
     * Holds a path string only; the class never checks that a file exists there.
     */
    private String musicPngPath;//曲目png路径

    public long getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public int getMusicId() {
        return musicId;
    }

    public int getMusicLabel() {
        return musicLabel;
    }

    public String getMusicName() {
        return musicName;
    }

    public String getMusicPngPath() {
        return musicPngPath;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setMusicId(int musicId) {
        this.musicId = musicId;
    }

    public void setMusicLabel(int musicLabel) {
        this.musicLabel = musicLabel;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public void setMusicPngPath(String musicPngPath) {
        this.musicPngPath = musicPngPath;
    }
}
