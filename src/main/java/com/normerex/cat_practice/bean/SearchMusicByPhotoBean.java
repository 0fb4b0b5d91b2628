/*
 * Holds the result of one photo search: a search id, the matched scores as MusicListBean entries,
 * and a list of picture addresses. The outer class and MusicListBean both implement Serializable.
 * The nested type must do so because its objects sit inside the outer list. Java serialization of
 * the whole also needs the runtime List implementations to be serializable. toString prints the
 * lists through their own toString.
 */
package com.normerex.cat_practice.bean;

import java.io.Serializable;
import java.util.List;

public class SearchMusicByPhotoBean implements Serializable {
    private String searchId;
    private List<MusicListBean> musicList;
    private List<String> pictUrlList;
    public SearchMusicByPhotoBean() {
    }

    public String getSearchId() {
        return searchId;
    }

    public List<MusicListBean> getMusicList() {
        return musicList;
    }

    public List<String> getPictUrlList() {
        return pictUrlList;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public void setMusicList(List<MusicListBean> musicList) {
        this.musicList = musicList;
    }

    public void setPictUrlList(List<String> pictUrlList) {
        this.pictUrlList = pictUrlList;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("SearchMusicByPhotoBean{");
        sb.append("searchId='").append(searchId).append('\'');
        // Elements print through MusicListBean's toString, which is not overridden, so each shows
        // as the class name followed by @ and a hex hash code.
        sb.append(", musicList=").append(musicList);
        sb.append(", pictUrlList=").append(pictUrlList);
        sb.append('}');
        return sb.toString();
    }

    /**
     * One matched score; static, so serializing it does not pull in an enclosing instance.
     */
    public static class MusicListBean implements Serializable {
        /**
         * Shares its name with the outer searchId, but the two are stored separately and nothing
         * here keeps them equal.
         */
        private String searchId;
        private int isFavorite;
        private int isFree;
        private int isSpecial;
        private long bookId;
        private String bookName;
        /**
         * musicHitIdx and startIdx are int positions that read 0 when unset. 0 is also a usable
         * first index, so an unset value cannot be told apart from index 0.
         */
        private int musicHitIdx;
        private long musicId;
        private String musicName;
        private int startIdx;
        /**
         * Null until set rather than an empty list, so callers iterating it need a null check.
         */
        private List<String> svgList;

        public MusicListBean() {
        }

        public String getSearchId() {
            return searchId;
        }

        public int getIsFavorite() {
            return isFavorite;
        }

        public int getIsFree() {
            return isFree;
        }

        public int getIsSpecial() {
            return isSpecial;
        }

        public long getBookId() {
            return bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public int getMusicHitIdx() {
            return musicHitIdx;
        }

        public long getMusicId() {
            return musicId;
        }

        public String getMusicName() {
            return musicName;
        }

        public int getStartIdx() {
            return startIdx;
        }

        public List<String> getSvgList() {
            return svgList;
        }

        public void setSearchId(String searchId) {
            this.searchId = searchId;
        }

        public void setIsFavorite(int isFavorite) {
            this.isFavorite = isFavorite;
        }

        public void setIsFree(int isFree) {
            this.isFree = isFree;
        }

        public void setIsSpecial(int isSpecial) {
            this.isSpecial = isSpecial;
        }

        public void setBookId(long bookId) {
            this.bookId = bookId;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public void setMusicHitIdx(int musicHitIdx) {
            this.musicHitIdx = musicHitIdx;
        }

        public void setMusicId(long musicId) {
            this.musicId = musicId;
        }

        public void setMusicName(String musicName) {
            this.musicName = musicName;
        }

        public void setStartIdx(int startIdx) {
            this.startIdx = startIdx;
        }

        public void setSvgList(List<String> svgList) {
            this.svgList = svgList;
        }
    }
}
