/*
 * Carries the full detail of one homework assignment: book and music identity, phrase and hand
 * settings, speeds, score, teacher remarks, dates and several JSON payloads kept as raw strings.
 * Values are only stored and returned, with no parsing, range check or copying. Each getter
 * therefore gives back exactly what the last setter or deserializer put in. Because the class is
 * Serializable, every non-transient field, including tagList, is part of the serialized form, so
 * the list's elements must be serializable too.
 */
package com.normerex.cat_practice.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * description: 作业详情bean
 */
public class WorkDetailBean implements Serializable {

    private long bookId; //课本id
    private long homeworkId; //作业id
    private int redStatus;//中间是否有红点
    private int processType;//流程类型
    private int reportId;//报告ID
    /**
     * An int flag rather than a boolean, so any integer from the source is kept as is; callers
     * must compare against the exact value they expect.
     */
    private int hasFree;//是否免费
    private int practiceNum;//练习次数
    private int phraseHandType;//手型
    /**
     * speed and userSpeed are separate fields; setting one never changes the other.
     */
    private int speed;//原始题速度
    private int userSpeed;//加速模式中用户设置的速度
    private int homeworkType;//作业类型
    private int phraseIdx;//段落索引号
    private int musicContentType;
    /**
     * Held as long here, while WorkBean keeps musicId as an int.
     */
    private long musicId;
    private int handType;
    /**
     * Defaults to 0.0, so an unset score and a real zero score look the same. The same holds for
     * every int field, which defaults to 0.
     */
    private double score;//练习分数
    private int hasPermissions;
    private int exerCount;
    private int homeworkStatus;//作业状态
    private int isAppraise;//是否点评了教师作业

    private String bookName;//书名
    private String homeworkRemark;//作业说明
    /**
     * Dates are kept as plain strings and never parsed here, so their format is whatever the
     * source sends; comparing them needs parsing elsewhere.
     */
    private String homeworkEndTime;//到期时间
    private String musicName;
    private String musicContent;//工尺谱内容串
    /**
     * The JSON payloads are raw text with no validation; malformed JSON only fails where it is
     * later parsed.
     */
    private String musicConfigJson;//音乐信息
    private String shapeJson;
    private String midiJson;
    private String phraseName;//段落名称
    private String teacherName;
    private String publishTime;
    private String endTime;
    private String appraiseContext;//作业点评内容

    /**
     * Null until setTagList or deserialization fills it, so getTagList can return null.
     */
    private ArrayList<String> tagList;

    public String getAppraiseContext() {
        return appraiseContext;
    }

    public long getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getExerCount() {
        return exerCount;
    }

    public int getHandType() {
        return handType;
    }

    public int getHasFree() {
        return hasFree;
    }

    public int getHasPermissions() {
        return hasPermissions;
    }

    public String getHomeworkEndTime() {
        return homeworkEndTime;
    }

    public long getHomeworkId() {
        return homeworkId;
    }

    public String getHomeworkRemark() {
        return homeworkRemark;
    }

    public int getHomeworkStatus() {
        return homeworkStatus;
    }

    public int getHomeworkType() {
        return homeworkType;
    }

    public int getIsAppraise() {
        return isAppraise;
    }

    public String getMidiJson() {
        return midiJson;
    }

    public String getMusicConfigJson() {
        return musicConfigJson;
    }

    public String getMusicContent() {
        return musicContent;
    }

    public int getMusicContentType() {
        return musicContentType;
    }

    public long getMusicId() {
        return musicId;
    }

    public String getMusicName() {
        return musicName;
    }

    public int getPhraseHandType() {
        return phraseHandType;
    }

    public int getPhraseIdx() {
        return phraseIdx;
    }

    public String getPhraseName() {
        return phraseName;
    }

    public int getPracticeNum() {
        return practiceNum;
    }

    public int getProcessType() {
        return processType;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getRedStatus() {
        return redStatus;
    }

    public int getReportId() {
        return reportId;
    }

    public double getScore() {
        return score;
    }

    public String getShapeJson() {
        return shapeJson;
    }

    public int getSpeed() {
        return speed;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show up in this
     * bean.
     */
    public ArrayList<String> getTagList() {
        return tagList;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public int getUserSpeed() {
        return userSpeed;
    }

    public void setAppraiseContext(String appraiseContext) {
        this.appraiseContext = appraiseContext;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setExerCount(int exerCount) {
        this.exerCount = exerCount;
    }

    public void setHandType(int handType) {
        this.handType = handType;
    }

    public void setHasFree(int hasFree) {
        this.hasFree = hasFree;
    }

    public void setHasPermissions(int hasPermissions) {
        this.hasPermissions = hasPermissions;
    }

    public void setHomeworkEndTime(String homeworkEndTime) {
        this.homeworkEndTime = homeworkEndTime;
    }

    public void setHomeworkId(long homeworkId) {
        this.homeworkId = homeworkId;
    }

    public void setHomeworkRemark(String homeworkRemark) {
        this.homeworkRemark = homeworkRemark;
    }

    public void setHomeworkStatus(int homeworkStatus) {
        this.homeworkStatus = homeworkStatus;
    }

    public void setHomeworkType(int homeworkType) {
        this.homeworkType = homeworkType;
    }

    public void setIsAppraise(int isAppraise) {
        this.isAppraise = isAppraise;
    }

    public void setMidiJson(String midiJson) {
        this.midiJson = midiJson;
    }

    public void setMusicConfigJson(String musicConfigJson) {
        this.musicConfigJson = musicConfigJson;
    }

    public void setMusicContent(String musicContent) {
        this.musicContent = musicContent;
    }

    public void setMusicContentType(int musicContentType) {
        this.musicContentType = musicContentType;
    }

    public void setMusicId(long musicId) {
        this.musicId = musicId;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public void setPhraseHandType(int phraseHandType) {
        this.phraseHandType = phraseHandType;
    }

    public void setPhraseIdx(int phraseIdx) {
        this.phraseIdx = phraseIdx;
    }

    public void setPhraseName(String phraseName) {
        this.phraseName = phraseName;
    }

    public void setPracticeNum(int practiceNum) {
        this.practiceNum = practiceNum;
    }

    public void setProcessType(int processType) {
        this.processType = processType;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setRedStatus(int redStatus) {
        this.redStatus = redStatus;
    }

    public void setReportId(int reportId) {
        this.reportId = reportId;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setShapeJson(String shapeJson) {
        this.shapeJson = shapeJson;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    /**
     * Stores the passed reference as is. Null is accepted, and later changes to that list by the
     * caller appear here.
     */
    public void setTagList(ArrayList<String> tagList) {
        this.tagList = tagList;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setUserSpeed(int userSpeed) {
        this.userSpeed = userSpeed;
    }
}
