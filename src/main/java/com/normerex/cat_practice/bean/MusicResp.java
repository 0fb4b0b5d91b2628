/*
 * Describes one book and its tracks: id, names, two cover links, a favourite flag, a track count
 * and the list of MusicBean items. The class only stores values; nothing ties musicCount to the
 * size of musicList, so a caller that needs both must read each one.
 */
package com.normerex.cat_practice.bean;

import java.util.List;

public class MusicResp {
    private String bookName;
    private String coverUrl;
    /**
     * A long id, unlike the int book ids held in MusicDetailBean.
     */
    private long id;
    /**
     * Stored as an int flag; this class gives no meaning to any particular value.
     */
    private int isFavorite;
    private int musicCount;
    private String musicCoverUrl;
    /**
     * Null until set; the getter returns this same list.
     */
    private List<MusicBean> musicList;

    public String getBookName() {
        return bookName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public long getId() {
        return id;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public int getMusicCount() {
        return musicCount;
    }

    public String getMusicCoverUrl() {
        return musicCoverUrl;
    }

    public List<MusicBean> getMusicList() {
        return musicList;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setMusicCount(int musicCount) {
        this.musicCount = musicCount;
    }

    public void setMusicCoverUrl(String musicCoverUrl) {
        this.musicCoverUrl = musicCoverUrl;
    }

    public void setMusicList(List<MusicBean> musicList) {
        this.musicList = musicList;
    }
}
