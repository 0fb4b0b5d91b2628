/*
 * Holds one exam paper: its id, exam type, timing mode, a timeout in seconds, a start audio URL, a
 * name and its list of questions. Because it is Serializable, it carries the nested TopicBean and
 * TopicAnswerBean objects with it when serialized.
 */
package com.normerex.cat_practice.bean;

import java.io.Serializable;
import java.util.List;

public class TopicResp implements Serializable {

    private long id; //试卷ID
    private int examType; //考试类型，1:练习试卷、2:模拟试卷、3:闯关
    private int examTimeType; //时间类型，1：正计时，2：倒计时，3：无时间限制
    /**
     * Read together with examTimeType; per the comments it applies to countdown mode 2, where for
     * example 1800 means the paper is submitted after 30 minutes.
     */
    private int examTimeout; //倒计时多少秒后交卷
    private String startAudio; //模拟试卷考试开始挥着音频文件地址
    private String examName; //试卷名称
    private List<TopicBean> questionList; //题目列表

    public String getExamName() {
        return examName;
    }

    public int getExamTimeType() {
        return examTimeType;
    }

    public int getExamTimeout() {
        return examTimeout;
    }

    public int getExamType() {
        return examType;
    }

    public long getId() {
        return id;
    }

    public List<TopicBean> getQuestionList() {
        return questionList;
    }

    public String getStartAudio() {
        return startAudio;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public void setExamTimeType(int examTimeType) {
        this.examTimeType = examTimeType;
    }

    public void setExamTimeout(int examTimeout) {
        this.examTimeout = examTimeout;
    }

    public void setExamType(int examType) {
        this.examType = examType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setQuestionList(List<TopicBean> questionList) {
        this.questionList = questionList;
    }

    public void setStartAudio(String startAudio) {
        this.startAudio = startAudio;
    }
}
