/*
 * Wraps a list of MusicLabelListBean entries. Each entry carries days, a musicLabel code,
 * description and picture strings, and a boolean check flag, all set and read through plain
 * accessors with no validation.
 */
package com.normerex.cat_practice.bean;

import java.util.List;

public class WeekLabeBean {

    /**
     * Null until set. The getter returns this same list, so changes made through it change this
     * bean.
     */
    private List<MusicLabelListBean> musicLabelList;

    public List<MusicLabelListBean> getMusicLabelList() {
        return musicLabelList;
    }

    public void setMusicLabelList(List<MusicLabelListBean> musicLabelList) {
        this.musicLabelList = musicLabelList;
    }

    public static class MusicLabelListBean {
        /**
         * days : 0
         * musicLabel : 0
         * musicLabelDesc :
         * musicLabelPict :
         */

        private int days;
        private int musicLabel;
        private String musicLabelDesc;
        private String musicLabelPict;
        /**
         * Not among the fields in the note above, and it defaults to false. Each entry's flag is
         * toggled independently through setCheck, and nothing here keeps only one entry in the
         * list checked.
         */
        private boolean check;

        public int getDays() {
            return days;
        }

        public int getMusicLabel() {
            return musicLabel;
        }

        public String getMusicLabelDesc() {
            return musicLabelDesc;
        }

        public String getMusicLabelPict() {
            return musicLabelPict;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public void setDays(int days) {
            this.days = days;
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
