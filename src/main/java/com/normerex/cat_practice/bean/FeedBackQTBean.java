/*
 * Holds one feedback option with its id, enterType code and option text, plus an isCheck flag.
 */
package com.normerex.cat_practice.bean;

/**
 * 反馈问题 实体
 */
public class FeedBackQTBean {

    private int enterType;
    private String feedbackOption;
    private int id;

    /**
     * Starts false. Its accessors are isCheck() and setCheck(boolean), so bean-style tools see the
     * property as check.
     */
    private boolean isCheck;

    public int getEnterType() {
        return enterType;
    }

    public String getFeedbackOption() {
        return feedbackOption;
    }

    public int getId() {
        return id;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setEnterType(int enterType) {
        this.enterType = enterType;
    }

    public void setFeedbackOption(String feedbackOption) {
        this.feedbackOption = feedbackOption;
    }

    public void setId(int id) {
        this.id = id;
    }
}
