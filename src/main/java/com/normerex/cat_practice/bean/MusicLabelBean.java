/*
 * Carries one music label's code and text, together with two pairs of help links, each pair having
 * a plain URL and an H5 URL. The class is not Serializable, unlike its neighbour MusicLabelInfo,
 * so it cannot go through Java serialization as it stands.
 */
package com.normerex.cat_practice.bean;

public class MusicLabelBean {

    private String crmMusicLabelDesc;
    private String howUseH5Url;
    private String howUseUrl;
    /**
     * The label is an int code; its meaning is not defined in this class, and an unset value reads
     * as 0.
     */
    private int musicLabel;
    private String musicLabelDesc;
    /**
     * A single link sits beside the two what and how-to-use pairs; like the others, it is stored
     * unchanged and may be null.
     */
    private String pianoTrainUrl;
    private String whatH5Url;
    private String whatUrl;

    public String getCrmMusicLabelDesc() {
        return crmMusicLabelDesc;
    }

    public String getHowUseH5Url() {
        return howUseH5Url;
    }

    public String getHowUseUrl() {
        return howUseUrl;
    }

    public int getMusicLabel() {
        return musicLabel;
    }

    public String getMusicLabelDesc() {
        return musicLabelDesc;
    }

    public String getPianoTrainUrl() {
        return pianoTrainUrl;
    }

    public String getWhatH5Url() {
        return whatH5Url;
    }

    public String getWhatUrl() {
        return whatUrl;
    }

    public void setCrmMusicLabelDesc(String crmMusicLabelDesc) {
        this.crmMusicLabelDesc = crmMusicLabelDesc;
    }

    public void setHowUseH5Url(String howUseH5Url) {
        this.howUseH5Url = howUseH5Url;
    }

    public void setHowUseUrl(String howUseUrl) {
        this.howUseUrl = howUseUrl;
    }

    public void setMusicLabel(int musicLabel) {
        this.musicLabel = musicLabel;
    }

    public void setMusicLabelDesc(String musicLabelDesc) {
        this.musicLabelDesc = musicLabelDesc;
    }

    public void setPianoTrainUrl(String pianoTrainUrl) {
        this.pianoTrainUrl = pianoTrainUrl;
    }

    public void setWhatH5Url(String whatH5Url) {
        this.whatH5Url = whatH5Url;
    }

    public void setWhatUrl(String whatUrl) {
        this.whatUrl = whatUrl;
    }
}
