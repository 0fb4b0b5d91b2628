/*
 * Holds a three-level data tree. A top object has a string and a list of KeysBean entries. Each
 * entry has a key-signature number, a name, a selected flag and a list of BowstringListBean rows,
 * and each row carries a number, a pitch and two strings. The classes only store and return
 * values, with nothing computed, validated or copied, so a list passed to a setter is the same
 * object a getter later returns.
 */
package com.normerex.cat_practice.bean;

import java.util.List;

public class KeySignatureBean {

    private String algJson;
    /**
     * Null until setKeys runs, so code walking the tree must check it before iterating.
     */
    private List<KeysBean> keys;


    public String getAlgJson() {
        return algJson;
    }

    public List<KeysBean> getKeys() {
        return keys;
    }

    public void setAlgJson(String algJson) {
        this.algJson = algJson;
    }

    public void setKeys(List<KeysBean> keys) {
        this.keys = keys;
    }

    /**
     * Static nested, so instances can be built and filled without an outer KeySignatureBean.
     */
    public static class KeysBean {

        private List<BowstringListBean> bowstringList;
        private int keySignatures;
        private String keySignaturesName;
        /**
         * Defaults to false and changes only through setSelected; nothing in these classes limits
         * how many entries in a list are selected.
         */
        private boolean selected;



        public List<BowstringListBean> getBowstringList() {
            return bowstringList;
        }

        public int getKeySignatures() {
            return keySignatures;
        }

        public String getKeySignaturesName() {
            return keySignaturesName;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setBowstringList(List<BowstringListBean> bowstringList) {
            this.bowstringList = bowstringList;
        }

        public void setKeySignatures(int keySignatures) {
            this.keySignatures = keySignatures;
        }

        public void setKeySignaturesName(String keySignaturesName) {
            this.keySignaturesName = keySignaturesName;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * Each row pairs an int pitch with pitchOffset and offsetResult kept as strings, so any
         * numeric use of those two needs parsing by the caller.
         */
        public static class BowstringListBean {

            private int bowstringNo;
            private String offsetResult;
            private int pitch;
            private String pitchOffset;

            public int getBowstringNo() {
                return bowstringNo;
            }

            public String getOffsetResult() {
                return offsetResult;
            }

            public int getPitch() {
                return pitch;
            }

            public String getPitchOffset() {
                return pitchOffset;
            }

            public void setBowstringNo(int bowstringNo) {
                this.bowstringNo = bowstringNo;
            }

            public void setOffsetResult(String offsetResult) {
                this.offsetResult = offsetResult;
            }

            public void setPitch(int pitch) {
                this.pitch = pitch;
            }

            public void setPitchOffset(String pitchOffset) {
                this.pitchOffset = pitchOffset;
            }
        }
    }

}
