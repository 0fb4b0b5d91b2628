/*
 * Groups one graded exam: an examType code, the ExamResultBean with score and pass data, and the
 * list of TopicBean questions. Fields are held by reference with no checks, and unset ones stay
 * null or 0.
 */
package com.normerex.cat_practice.bean;

import java.util.List;

public class ExamGradeResult {
    /**
     * 试题类型
     */
    private int examType;
    private ExamResultBean examResult;
    private List<TopicBean> questionList;

    public ExamResultBean getExamResult() {
        return examResult;
    }

    public int getExamType() {
        return examType;
    }

    public List<TopicBean> getQuestionList() {
        return questionList;
    }

    public void setExamResult(ExamResultBean examResult) {
        this.examResult = examResult;
    }

    public void setExamType(int examType) {
        this.examType = examType;
    }

    public void setQuestionList(List<TopicBean> questionList) {
        this.questionList = questionList;
    }
}
