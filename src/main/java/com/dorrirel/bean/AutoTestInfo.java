/*
 * Holds an info string and a list of per-index results, each result listing right and wrong
 * pitches as Integer lists. The only logic is ResultBean.toString, which formats one result as
 * text.
 */
package com.dorrirel.bean;

import java.util.List;

public class AutoTestInfo {

    private String autoTestInfo;
    private List<ResultBean> result;

    public String getAutoTestInfo() {
        return autoTestInfo;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setAutoTestInfo(String autoTestInfo) {
        this.autoTestInfo = autoTestInfo;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private int index;
        private List<Integer> rightPitch;
        private List<Integer> wrongPitch;

        public int getIndex() {
            return index;
        }

        /**
         * Returns a wildcard list, so callers read its elements as Object and must cast them, even
         * though setRightPitch only accepts a List of Integer.
         */
        public List<?> getRightPitch() {
            return rightPitch;
        }

        public List<Integer> getWrongPitch() {
            return wrongPitch;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setRightPitch(List<Integer> rightPitch) {
            this.rightPitch = rightPitch;
        }

        public void setWrongPitch(List<Integer> wrongPitch) {
            this.wrongPitch = wrongPitch;
        }

        /**
         * Uses each list's own toString. Example: index 2 with lists [60, 62] and [61] prints
         * {index=2, rightPitch=[60, 62], wrongPitch=[61]}. A list left unset prints as null.
         */
        @Override
        public String toString() {
            return "{" +
                    "index=" + index +
                    ", rightPitch=" + rightPitch +
                    ", wrongPitch=" + wrongPitch +
                    '}';
        }
    }
}
