/*
 * Holds the outcome of one exam: a curDate string, the id, isPass and score ints, a list of
 * excluded type strings, and a list of RateBean rows that each give counts for one question type.
 * Both lists are stored and returned by reference and are null until set.
 */
package com.normerex.cat_practice.bean;

import java.util.List;

public class ExamResultBean {
    private String curDate;
    private int id;
    private int isPass;
    private int score;
    private List<String> excludedType;
    private List<RateBean> rate;

    public String getCurDate() {
        return curDate;
    }

    public List<String> getExcludedType() {
        return excludedType;
    }

    public int getId() {
        return id;
    }

    public int getIsPass() {
        return isPass;
    }

    public List<RateBean> getRate() {
        return rate;
    }

    public int getScore() {
        return score;
    }

    public void setCurDate(String curDate) {
        this.curDate = curDate;
    }

    public void setExcludedType(List<String> excludedType) {
        this.excludedType = excludedType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsPass(int isPass) {
        this.isPass = isPass;
    }

    public void setRate(List<RateBean> rate) {
        this.rate = rate;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * Static nested class, so rows can be created without an ExamResultBean; each row pairs a
     * questionType with allCount and rightCount.
     */
    public static class RateBean {

        private int allCount;
        private int isRed;
        private int rightCount;
        private String questionType;
        /**
         * rightRate arrives as a String and is not computed here from rightCount and allCount. For
         * example, counts of 8 out of 10 do not set it, so it can disagree with them if mismatched
         * values are set.
         */
        private String rightRate;

        public int getAllCount() {
            return allCount;
        }

        public int getIsRed() {
            return isRed;
        }

        public String getQuestionType() {
            return questionType;
        }

        public int getRightCount() {
            return rightCount;
        }

        public String getRightRate() {
            return rightRate;
        }


        public void setAllCount(int allCount) {
            this.allCount = allCount;
        }

        public void setIsRed(int isRed) {
            this.isRed = isRed;
        }

        public void setQuestionType(String questionType) {
            this.questionType = questionType;
        }

        public void setRightCount(int rightCount) {
            this.rightCount = rightCount;
        }

        public void setRightRate(String rightRate) {
            this.rightRate = rightRate;
        }
    }
}
