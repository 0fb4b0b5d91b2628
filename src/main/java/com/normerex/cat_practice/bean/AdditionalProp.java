/*
 * Pairs a question code with one option object whose type is nested inside
 * UserGradeInfo.AdditionalPropBean; neither field is validated.
 */
package com.normerex.cat_practice.bean;

public class AdditionalProp {
    private UserGradeInfo.AdditionalPropBean.OptionsBean option;
    private String questionCode;

    public UserGradeInfo.AdditionalPropBean.OptionsBean getOption() {
        return option;
    }

    public String getQuestionCode() {
        return questionCode;
    }

    /**
     * Keeps the reference passed in, so later changes to that option object show through here.
     */
    public void setOption(UserGradeInfo.AdditionalPropBean.OptionsBean option) {
        this.option = option;
    }

    public void setQuestionCode(String questionCode) {
        this.questionCode = questionCode;
    }
}
