/*
 * Groups a current music label, given as a code and two descriptions, with a list of selectable
 * labels, each having a code, description and picture link. The outer class is Serializable, while
 * the nested MusicLabel does not declare it. Accessors hand back stored objects directly.
 */
package com.normerex.cat_practice.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MusicLabelInfo implements Serializable {

    private String crmMusicLabelDesc;
    private int musicLabel;
    private String musicLabelDesc;
    /**
     * Declared as ArrayList rather than List, so callers must supply that exact type; the field
     * stays null until set.
     */
    private ArrayList<MusicLabel> musicLabelList;

    public String getCrmMusicLabelDesc() {
        return crmMusicLabelDesc;
    }

    public int getMusicLabel() {
        return musicLabel;
    }

    public String getMusicLabelDesc() {
        return musicLabelDesc;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller also change the
     * list held by this object.
     */
    public ArrayList<MusicLabel> getMusicLabelList() {
        return musicLabelList;
    }

    public void setCrmMusicLabelDesc(String crmMusicLabelDesc) {
        this.crmMusicLabelDesc = crmMusicLabelDesc;
    }

    public void setMusicLabel(int musicLabel) {
        this.musicLabel = musicLabel;
    }

    public void setMusicLabelDesc(String musicLabelDesc) {
        this.musicLabelDesc = musicLabelDesc;
    }

    public void setMusicLabelList(ArrayList<MusicLabel> musicLabelList) {
        this.musicLabelList = musicLabelList;
    }

    /**
     * Static nested class, so instances can be created without an outer MusicLabelInfo; its
     * musicLabel code matches the outer class's int code field.
     */
    public static class MusicLabel {

        private int musicLabel;
        private String musicLabelDesc;
        private String musicLabelPict;

        public int getMusicLabel() {
            return musicLabel;
        }

        public String getMusicLabelDesc() {
            return musicLabelDesc;
        }

        public String getMusicLabelPict() {
            return musicLabelPict;
        }

        public void setMusicLabel(int musicLabel) {
            this.musicLabel = musicLabel;
        }

        public void setMusicLabelDesc(String musicLabelDesc) {
            this.musicLabelDesc = musicLabelDesc;
        }

        public void setMusicLabelPict(String musicLabelPict) {
            this.musicLabelPict = musicLabelPict;
        }
    }
}
