/*
 * Holds one exam paper as plain data. The paper carries its name, a draw-order code, a timing code
 * and a list of Question objects. Each Question carries its stem and analysis media plus a list of
 * Answer options. Nothing here computes or checks anything. The list getters return the same List
 * instance the setter received, so an edit through either reference is seen by every holder. Int
 * codes read 0 when never set, and 0 matches none of the codes documented in the field comments.
 */
package com.normerex.cat_practice.bean;

import java.util.List;

public class PaperBean {
    private long id;
    private String examName;//试卷名称
    private int examType;//1：随机抽题  2：按序抽题
    private int examTimeType;//1：自定义倒计时时间  2：整套倒计时
    /**
     * The questions are held in this list's order; nothing here sorts or shuffles them, whatever
     * examType holds.
     */
    private List<Question> questionList;

    /**
     * Static nested type, so a Question can be created and filled without a PaperBean instance.
     */
    public static class Question {
        private long id;//问题id
        private int countdown;//问题答题的倒计时时间
        private int audioAutoCount;//问题自动播放次数
        private String stemPict;//问题主干图片
        private String stemAudio;//问题主干音频
        private String stemChar;//问题主干文字
        private String analysisPict;//问题解析图片；
        private String analysisChar;//问题解析文字
        private String analysisAudio;//问题解析音频；

        private int answerStyle;//问题类别:1单选，2多选，3判断
        /**
         * The size of this list is not tied to answerStyle here, so a single-choice or true/false
         * question can hold any number of entries.
         */
        private List<Answer> answerList;

        /**
         * isRight and userAnswer are per-attempt state kept on the same object as the question
         * content. Reusing a Question for a second attempt keeps the previous values until they
         * are set again.
         */
        private int isRight;//临时，是否正确
        private String userAnswer;//临时，用户答案

        public long getId() {
            return id;
        }

        public int getCountdown() {
            return countdown;
        }

        public int getAudioAutoCount() {
            return audioAutoCount;
        }

        public String getStemPict() {
            return stemPict;
        }

        public String getStemAudio() {
            return stemAudio;
        }

        public String getStemChar() {
            return stemChar;
        }

        public String getAnalysisPict() {
            return analysisPict;
        }

        public String getAnalysisChar() {
            return analysisChar;
        }

        public String getAnalysisAudio() {
            return analysisAudio;
        }

        public int getAnswerStyle() {
            return answerStyle;
        }

        public List<Answer> getAnswerList() {
            return answerList;
        }

        public int getIsRight() {
            return isRight;
        }

        public String getUserAnswer() {
            return userAnswer;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setCountdown(int countdown) {
            this.countdown = countdown;
        }

        public void setAudioAutoCount(int audioAutoCount) {
            this.audioAutoCount = audioAutoCount;
        }

        public void setStemPict(String stemPict) {
            this.stemPict = stemPict;
        }

        public void setStemAudio(String stemAudio) {
            this.stemAudio = stemAudio;
        }

        public void setStemChar(String stemChar) {
            this.stemChar = stemChar;
        }

        public void setAnalysisPict(String analysisPict) {
            this.analysisPict = analysisPict;
        }

        public void setAnalysisChar(String analysisChar) {
            this.analysisChar = analysisChar;
        }

        public void setAnalysisAudio(String analysisAudio) {
            this.analysisAudio = analysisAudio;
        }

        public void setAnswerStyle(int answerStyle) {
            this.answerStyle = answerStyle;
        }

        public void setAnswerList(List<Answer> answerList) {
            this.answerList = answerList;
        }

        public void setIsRight(int isRight) {
            this.isRight = isRight;
        }

        public void setUserAnswer(String userAnswer) {
            this.userAnswer = userAnswer;
        }

    }

    /**
     * One option or material entry of a question. Its isRight is a separate field from
     * Question.isRight, and nothing here keeps the two in step.
     */
    public static class Answer {
        private String code;//选项编号A、B、C
        private int answerType;//1选项 2材料
        private String answerChar;//选项或材料编号的文字内容
        private String answerPict;//选项或材料编号的图片内容
        private int isRight;//所有答案选项的正确与否

        public String getCode() {
            return code;
        }

        public int getAnswerType() {
            return answerType;
        }

        public String getAnswerChar() {
            return answerChar;
        }

        public String getAnswerPict() {
            return answerPict;
        }

        public int getIsRight() {
            return isRight;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setAnswerType(int answerType) {
            this.answerType = answerType;
        }

        public void setAnswerChar(String answerChar) {
            this.answerChar = answerChar;
        }

        public void setAnswerPict(String answerPict) {
            this.answerPict = answerPict;
        }

        public void setIsRight(int isRight) {
            this.isRight = isRight;
        }

    }

    public long getId() {
        return id;
    }

    public String getExamName() {
        return examName;
    }

    public int getExamType() {
        return examType;
    }

    public int getExamTimeType() {
        return examTimeType;
    }

    /**
     * Returns the stored list itself, which is null until setQuestionList is called.
     */
    public List<Question> getQuestionList() {
        return questionList;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public void setExamType(int examType) {
        this.examType = examType;
    }

    public void setExamTimeType(int examTimeType) {
        this.examTimeType = examTimeType;
    }

    public void setQuestionList(List<Question> questionList) {
        this.questionList = questionList;
    }
}
