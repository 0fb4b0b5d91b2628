/*
 * Holds one answer option of a question: its text or image, an answer type that chooses between
 * them, its letter code, whether it is correct, and two selection flags. Because it is
 * Serializable, it can be serialized along with a TopicBean that lists it.
 */
package com.normerex.cat_practice.bean;

import java.io.Serializable;

public class TopicAnswerBean implements Serializable {
    private String answerChar; //题目描述
    private String answerPict; //题目图片地址
    private int answerType; //答案类型，0：字符串，1：图片
    private String code; //答案选择的编号，A B C D E F...
    private int isRight;// 是否正确，1：正确，0：错误
    private boolean isSelect;//是否选择
    /**
     * This mock selection flag is separate from isSelect, so an option's mock selection and its
     * real selection are tracked independently.
     */
    private boolean isMockSelect;//模拟，选择

    public String getAnswerChar() {
        return answerChar;
    }

    public String getAnswerPict() {
        return answerPict;
    }

    public int getAnswerType() {
        return answerType;
    }

    public String getCode() {
        return code;
    }

    public int getIsRight() {
        return isRight;
    }

    public boolean isMockSelect() {
        return isMockSelect;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAnswerChar(String answerChar) {
        this.answerChar = answerChar;
    }

    public void setAnswerPict(String answerPict) {
        this.answerPict = answerPict;
    }

    public void setAnswerType(int answerType) {
        this.answerType = answerType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIsRight(int isRight) {
        this.isRight = isRight;
    }

    public void setMockSelect(boolean mockSelect) {
        isMockSelect = mockSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
