/*
 * Holds four strings, timeDesc, passDesc, questionDesc and remark, with plain getters and setters
 * and no checks. Because the class is Serializable and all its fields are Strings, an instance can
 * be written whole through Java serialization; unset fields stay null.
 */
package com.normerex.cat_practice.bean;

import java.io.Serializable;

/**
 * 考级规则
 */
public class ExamRulesBean implements Serializable {
    private String timeDesc;
    private String passDesc;
    private String questionDesc;
    private String remark;

    public String getPassDesc() {
        return passDesc;
    }

    public String getQuestionDesc() {
        return questionDesc;
    }

    public String getRemark() {
        return remark;
    }

    public String getTimeDesc() {
        return timeDesc;
    }

    public void setPassDesc(String passDesc) {
        this.passDesc = passDesc;
    }

    public void setQuestionDesc(String questionDesc) {
        this.questionDesc = questionDesc;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTimeDesc(String timeDesc) {
        this.timeDesc = timeDesc;
    }
}
