/*
 * Holds one version-check result: an int flag, the note, a download path, the target version text,
 * a title and subtitle, and the sourceType and indexPopup codes. Every method plainly gets or sets
 * one field, and unlike UserBean this class is not Serializable.
 */
package com.normerex.cat_practice.bean;

public class VersionBean {
    /**
     * 升级状态
     */
    private int flag;
    /**
     * 升级描述
     */
    private String note;
    /**
     * 下载地址
     */
    private String downloadPath;
    /**
     * sourceType and indexPopup are stored without interpretation and read 0 until set.
     */
    private int sourceType;

    private int indexPopup;

    /**
     * 升级版本
     */
    private String lastVersion;
    /**
     * 版本升级标题
     */
    private String title;
    /**
     * 版本升级子标题
     */
    private String subTitle;

    public String getDownloadPath() {
        return downloadPath;
    }

    public int getFlag() {
        return flag;
    }

    public int getIndexPopup() {
        return indexPopup;
    }

    /**
     * The version stays as text. String.compareTo would order 1.10 before 1.9, so a numeric
     * comparison needs the parts split on the dots.
     */
    public String getLastVersion() {
        return lastVersion;
    }

    public String getNote() {
        return note;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setIndexPopup(int indexPopup) {
        this.indexPopup = indexPopup;
    }

    public void setLastVersion(String lastVersion) {
        this.lastVersion = lastVersion;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
