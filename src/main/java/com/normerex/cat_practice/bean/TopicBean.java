/*
 * Holds one exam question: its id, style, stem text, image and audio, the list of answer options,
 * the user's answer and correctness, and analysis text, image and audio. Some fields are mock-exam
 * limits, such as the audio play count and the countdown. Three fields hold view state: whether
 * the analysis is shown, whether its audio is playing, and whether to scroll to the top.
 */
package com.normerex.cat_practice.bean;

import java.io.Serializable;
import java.util.List;

public class TopicBean implements Serializable {
    private String questionId; //题目ID
    private int answerStyle; //题目类型，1:单选+文字、2：多选+文字、3：单选+图片、4：多选+图片
    private String stemChar; //题干文字
    private String stemPict; //题干图片
    private String stemAudio; //题干音频
    private int audioAutoCount; //高考模拟中，限制题干音频播放关闭，1：只能播放一次，2：可以播放两次，3：可以无限次播放
    private int countdown; //高考模拟中，答题倒计时，单位：秒
    /**
     * The user's answer is a single String even for the multiple-choice styles 2 and 4, so any
     * combined answer format is handled outside this class.
     */
    private String userAnswer;//用户答案
    /**
     * This field has a third value, 3 for unanswered, that TopicAnswerBean's isRight lacks; an
     * unset field reads 0, which means wrong, not unanswered.
     */
    private int isRight;// 是否正确，1：正确，0：错误，3：未作答
    private List<TopicAnswerBean> answerList; //题目选项列表
    private String analysisChar; //题目解析文字
    private String analysisPict; //题目解析图片
    private String analysisAudio; //题目解析音频
    private boolean showAnalysis;//是否显示解析
    private boolean isAnalysisAudioPlay;//解析音频播放状态
    /**
     * This starts at 1, unlike the other int fields, which default to 0, so a new question scrolls
     * the list to the top unless it is set to 2.
     */
    private int scrollToTop = 1;//是否滑动列表到顶部，1滑动到顶部，2续停留当前位置

    public String getAnalysisAudio() {
        return analysisAudio;
    }

    public String getAnalysisChar() {
        return analysisChar;
    }

    public String getAnalysisPict() {
        return analysisPict;
    }

    public List<TopicAnswerBean> getAnswerList() {
        return answerList;
    }

    public int getAnswerStyle() {
        return answerStyle;
    }

    public int getAudioAutoCount() {
        return audioAutoCount;
    }

    public int getCountdown() {
        return countdown;
    }

    public int getIsRight() {
        return isRight;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getStemAudio() {
        return stemAudio;
    }

    public String getStemChar() {
        return stemChar;
    }

    public String getStemPict() {
        return stemPict;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public boolean isAnalysisAudioPlay() {
        return isAnalysisAudioPlay;
    }

    /**
     * Despite the is prefix, this returns the int code 1 or 2, not a boolean.
     */
    public int isScrollToTop() {
        return scrollToTop;
    }

    public boolean isShowAnalysis() {
        return showAnalysis;
    }

    public void setAnalysisAudio(String analysisAudio) {
        this.analysisAudio = analysisAudio;
    }

    public void setAnalysisAudioPlay(boolean analysisAudioPlay) {
        isAnalysisAudioPlay = analysisAudioPlay;
    }

    public void setAnalysisChar(String analysisChar) {
        this.analysisChar = analysisChar;
    }

    public void setAnalysisPict(String analysisPict) {
        this.analysisPict = analysisPict;
    }

    public void setAnswerList(List<TopicAnswerBean> answerList) {
        this.answerList = answerList;
    }

    public void setAnswerStyle(int answerStyle) {
        this.answerStyle = answerStyle;
    }

    public void setAudioAutoCount(int audioAutoCount) {
        this.audioAutoCount = audioAutoCount;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public void setIsRight(int isRight) {
        this.isRight = isRight;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setScrollToTop(int scrollToTop) {
        this.scrollToTop = scrollToTop;
    }

    public void setShowAnalysis(boolean showAnalysis) {
        this.showAnalysis = showAnalysis;
    }

    public void setStemAudio(String stemAudio) {
        this.stemAudio = stemAudio;
    }

    public void setStemChar(String stemChar) {
        this.stemChar = stemChar;
    }

    public void setStemPict(String stemPict) {
        this.stemPict = stemPict;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }
}
